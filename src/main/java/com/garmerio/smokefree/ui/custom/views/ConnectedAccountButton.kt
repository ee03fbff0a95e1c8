package com.garmerio.smokefree.ui.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garmerio.smokefree.R
import com.google.android.material.button.MaterialButton

/**
 * Button of one sign-in provider: while unlinked it shows its own text and a tap links the account;
 * once linked it shows the account's title and a tap unlinks it.
 */
class ConnectedAccountButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    private val linkTitle: CharSequence = text
    private var linked = false
    private var unlinkTitle: String? = null
    private var linkListener: (View) -> Unit = {}
    private var unlinkListener: () -> Unit = {}

    init {
        setOnClickListener { if (linked) unlinkListener() else linkListener(it) }
    }

    fun setLinkListener(listener: (View) -> Unit) {
        linkListener = listener
    }

    fun setUnlinkListener(listener: () -> Unit) {
        unlinkListener = listener
    }

    fun setLinkStatus(isLinked: Boolean) {
        linked = isLinked
        showTitle()
    }

    fun setUnlinkTitle(title: String?) {
        unlinkTitle = title
        showTitle()
    }

    private fun showTitle() {
        text = if (linked) {
            listOfNotNull(context.getString(R.string.connected_accounts_unlink), unlinkTitle).joinToString(" ")
        } else {
            linkTitle
        }
    }
}
