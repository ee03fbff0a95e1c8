/*
 * Builds the actions from the help screen: the contact action packs country through
 * NeedHelpContactFragmentArgs so its key matches fromBundle, and the have-smoked action reuses the
 * contact screen's.
 */
package com.garmerio.smokefree.ui.main.childs.help

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garmerio.smokefree.R

class NeedHelpFragmentDirections private constructor() {
    private data class NeedHelpContactFragment(val country: String) : NavDirections {
        override val actionId: Int = R.id.needHelpContactFragment

        override val arguments: Bundle
            get() = NeedHelpContactFragmentArgs(country).toBundle()
    }

    companion object {
        fun needHelpContactFragment(country: String): NavDirections = NeedHelpContactFragment(country)

        fun haveSmokedFragment(): NavDirections = NeedHelpContactFragmentDirections.haveSmokedFragment()
    }
}
