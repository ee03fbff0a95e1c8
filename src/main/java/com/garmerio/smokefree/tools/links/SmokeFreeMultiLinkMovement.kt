/*
 * Handles link taps like the single-callback movement, but checks a hint route first. On a touch
 * release over a Markwon LinkSpan, addresses containing the hint marker go to handleHint, other
 * non-app addresses go to openLink, and app-scheme addresses are left to the base class. Other
 * touches also reach the base class.
 */
package com.garmerio.smokefree.tools.links

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import io.noties.markwon.core.spans.LinkSpan

class SmokeFreeMultiLinkMovement(
    private val handleHint: (String) -> Unit,
    private val openLink: (String) -> Unit,
) : LinkMovementMethod() {

    private fun shouldDisplayWarning(url: String): Boolean {
        return !url.startsWith("smokefreeapp://") && !url.startsWith("staging.smokefreeapp://")
    }

    /**
     * Matches anywhere in the address. Because this test runs before shouldDisplayWarning, the
     * hint marker wins even in an address with an app scheme prefix.
     */
    private fun shouldDisplayHint(url: String): Boolean {
        return url.contains("diga_trial_code_entry_hint")
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event?.action != MotionEvent.ACTION_UP || widget == null || buffer == null) {
            return super.onTouchEvent(widget, buffer, event)
        }
        val x = event.x.minus(widget.totalPaddingLeft)
            .plus(widget.scrollX)
        val y = event.y
            .toInt()
            .minus(widget.totalPaddingTop)
            .plus(widget.scrollY)

        if (x != null && y != null) {
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x)
            // These are the spans covering exactly the touched offset. The first LinkSpan among
            // them decides, and later spans are not examined.
            val links = buffer.getSpans(off, off, Object::class.java)
            for (link in links) {
                if (link is LinkSpan) {
                    val address = link.link
                    if (shouldDisplayHint(address)) {
                        handleHint(address)
                        return false
                    } else if (shouldDisplayWarning(address)) {
                        openLink(address)
                        return false
                    } else {
                        return super.onTouchEvent(widget, buffer, event)
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
