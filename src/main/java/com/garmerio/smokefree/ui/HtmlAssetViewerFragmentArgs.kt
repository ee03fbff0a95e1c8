/*
 * Navigation arguments carrying one required title, written to and read back from a Bundle under
 * the key "title".
 */
package com.garmerio.smokefree.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class HtmlAssetViewerFragmentArgs(val title: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("title", title) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HtmlAssetViewerFragmentArgs =
            HtmlAssetViewerFragmentArgs(requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing or null" })
    }
}
