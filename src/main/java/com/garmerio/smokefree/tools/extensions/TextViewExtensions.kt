/*
 * Rewrites a TextView's text so that each URL span becomes a clickable span over the same range.
 * Each clickable span passes its URL to an optional callback, and the rebuilt text is then set
 * back on the view.
 */
package com.garmerio.smokefree.tools.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = null) {
    val strBuilder = SpannableStringBuilder.valueOf(text)
    val spans = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
    for (span in spans) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // When onClicked is null, a click on the link does nothing.
                onClicked?.invoke(span.url)
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Once the URL span is removed, only the new span remains on that range, so a click
        // reaches the callback instead of the span's own URL handling.
        strBuilder.removeSpan(span)
    }
    text = strBuilder
}
