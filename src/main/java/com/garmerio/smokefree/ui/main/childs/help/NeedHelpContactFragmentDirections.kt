/*
 * Holds the one action from the help contact screen: an argument-free jump to the have-smoked
 * screen.
 */
package com.garmerio.smokefree.ui.main.childs.help

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.garmerio.smokefree.R

class NeedHelpContactFragmentDirections private constructor() {
    companion object {
        fun haveSmokedFragment(): NavDirections = ActionOnlyNavDirections(R.id.haveSmokedFragment)
    }
}
