/*
 * Shares the given link through the hosting activity's shareDownloadableAppLink extension;
 * requireActivity throws if the fragment is not attached.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import com.garmerio.smokefree.tools.extensions.shareDownloadableAppLink

private class ShareSmokeFreeAppCoroutine(
    private val fragment: SettingsFragment,
    private val link: String
) {
    operator fun invoke() {
        fragment.requireActivity().shareDownloadableAppLink(
            link
        )
    }
}
