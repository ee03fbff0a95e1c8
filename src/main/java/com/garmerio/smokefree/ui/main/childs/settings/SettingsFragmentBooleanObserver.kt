/*
 * Forwards every Boolean the observed value emits to a static SettingsFragment handler.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.lifecycle.Observer

class SettingsFragmentBooleanObserver : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        SettingsFragment.lambda_jnoqzuKqplFTGKNeQ16qKQLHA0(t)
    }
}
