/*
 * Writes and reads the share-badge screen's one required argument under the key "badge".
 * fromBundle sets the class loader so the parcelable BadgeEntity can be unpacked. A missing key or
 * a null value throws IllegalArgumentException instead of producing args.
 */
package com.garmerio.smokefree.ui.main.childs.badges

import android.os.Bundle
import androidx.navigation.NavArgs
import com.garmerio.smokefree.data.local.entity.BadgeEntity

data class ShareBadgeFragmentArgs(val badge: BadgeEntity) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("badge", badge) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareBadgeFragmentArgs {
            bundle.classLoader = ShareBadgeFragmentArgs::class.java.classLoader
            require(bundle.containsKey("badge")) { "Required argument \"badge\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val badge = requireNotNull(bundle.getParcelable<BadgeEntity>("badge")) {
                "Argument \"badge\" is marked as non-null but was passed a null value."
            }
            return ShareBadgeFragmentArgs(badge)
        }
    }
}
