/*
 * Hides the certificate progress indicator, then opens the second element of the link pair as a
 * URI through an ACTION_VIEW intent, or shows a long wait toast when there is no link yet.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.garmerio.smokefree.R

private class DownloadCoroutine(
    private val fragment: SettingsFragment,
    private val link: Pair<*, *>
) {
    operator fun invoke() {
        fragment.certificateProgress.isVisible = false
        // The null check runs first, so the cast is only reached for a non-null value.
        if (link.second == null || (link.second as CharSequence).isEmpty()) {
            Toast.makeText(
                fragment.requireContext(),
                R.string.wait_download_certificate,
                Toast.LENGTH_LONG
            ).show()
        } else {
            fragment.certificateProgress.isVisible = false
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(link.second as String)
            fragment.requireContext().startActivity(i)
        }
    }
}
