/*
 * Wraps a SettingsFragment as a no-argument function whose call runs one of three static handlers,
 * picked by classId. Any id other than 0 or 1 reaches the last one, and its result is returned as
 * is.
 */
package com.garmerio.smokefree.ui.main.childs.settings

// No-argument callback that forwards to the SettingsFragment function selected by classId.
class SettingsFragmentCallbacks(private val fragment: SettingsFragment, private val classId: Int) : kotlin.jvm.functions.Function0<Any?> {

    override operator fun invoke(): Any? {
        when (classId) {
            0 -> return SettingsFragment.lambdaXCzHY7reKJfRRnBELAV3DUmlBRo(fragment)
            1 -> return SettingsFragment.lambdadggrAmTIF7uZ0NOCj4IsYcG2Sdc(fragment)
            else -> return SettingsFragment.lambdar5o0VAglcetC0ncuV_uYiz0tzqk(fragment)
        }
    }
}
