package com.garmerio.smokefree.ui.main.childs.help

import android.os.Bundle
import androidx.navigation.NavArgs

/** country is the help-line link that NeedHelpFragment picked, the key of the contacts map. */
data class NeedHelpContactFragmentArgs(val country: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("country", country) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NeedHelpContactFragmentArgs =
            NeedHelpContactFragmentArgs(requireNotNull(bundle.getString("country")) { "Required argument \"country\" is missing or null" })
    }
}
