/*
 * Builds the navigation actions that leave the badges screen. shareBadgeFragment wraps the badge
 * under the key "badge", which ShareBadgeFragmentArgs.fromBundle reads back, and
 * iapsFragmentGlobal forwards to the global action in MainDirections.
 */
package com.garmerio.smokefree.ui.main.childs.badges

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garmerio.smokefree.MainDirections
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.local.entity.BadgeEntity

class BadgesFragmentDirections private constructor() {
    private data class ShareBadgeFragment(val badge: BadgeEntity) : NavDirections {
        override val actionId: Int = R.id.shareBadgeFragment

        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("badge", badge) }
    }

    companion object {
        fun shareBadgeFragment(badge: BadgeEntity): NavDirections = ShareBadgeFragment(badge)

        fun iapsFragmentGlobal(openedFrom: String): NavDirections = MainDirections.iapsFragmentGlobal(openedFrom)
    }
}
