package com.garmerio.smokefree.ui.main.childs.settings

import android.content.DialogInterface

// Dialog click listener that forwards to the SettingsFragment callback selected by classId.
class SettingsFragmentDialogClickListener(private val fragment: SettingsFragment, private val classId: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any classId other than 0, including negatives, runs the second callback, so new cases go
        // before else.
        when (classId) {
            0 -> SettingsFragment.lambdaxOPuzi_Hqm4KWK3Enuqsj8HafTA(fragment, dialog, which)
            else -> SettingsFragment.lambdabaERQ_jotgu4L87ro83BUCKKnzw(fragment, dialog, which)
        }
    }
}
