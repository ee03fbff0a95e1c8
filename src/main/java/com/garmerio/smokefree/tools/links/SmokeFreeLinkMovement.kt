/*
 * Sends taps on external Markwon links to a single callback and leaves app links to the base link
 * movement. Only a touch release over a LinkSpan is intercepted. Its address goes to openLink
 * unless it starts with an app scheme prefix, in which case the base class handles the tap as
 * usual. URLSpans and all other touches also fall through to the base class.
 */
package com.garmerio.smokefree.tools.links

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView
import io.noties.markwon.core.spans.LinkSpan

class SmokeFreeLinkMovement(
    private val openLink: (String) -> Unit,
) : LinkMovementMethod() {

    private fun shouldDisplayWarning(url: String): Boolean {
        return !url.startsWith("smokefreeapp://") && !url.startsWith("staging.smokefreeapp://")
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event?.action != MotionEvent.ACTION_UP || widget == null || buffer == null) {
            return super.onTouchEvent(widget, buffer, event)
        }
        // Padding is subtracted and scroll added so the point lines up with the text layout even
        // when the view is scrolled.
        val x = event.x.minus(widget.totalPaddingLeft)
            .plus(widget.scrollX)
        val y = event.y.toInt().minus(widget.totalPaddingTop)
            .plus(widget.scrollY)

        if (x != null && y != null) {
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x)
            val links = buffer.getSpans(off, off, Object::class.java)

            // Only the first LinkSpan at the offset is considered, since every branch below
            // returns.
            for (link in links) {
                if (link is LinkSpan) {
                    val address = link.link
                    if (shouldDisplayWarning(address)) {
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
