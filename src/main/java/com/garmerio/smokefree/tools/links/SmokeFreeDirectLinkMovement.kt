/*
 * Routes taps on links in a TextView to one of two callbacks instead of letting the base link
 * movement open them. On each touch release it maps the touch point to a character offset and
 * reads the spans there. The first Markwon LinkSpan or URLSpan found decides the target: addresses
 * with either app scheme prefix go to openLinkInApp, and all others go to openExternalLink. Other
 * touches, and releases that hit no such span, go to the base class.
 */
package com.garmerio.smokefree.tools.links

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.MotionEvent
import android.widget.TextView
import io.noties.markwon.core.spans.LinkSpan

class SmokeFreeDirectLinkMovement(
    private val openExternalLink: (String) -> Unit,
    private val openLinkInApp: (String) -> Unit,
) : LinkMovementMethod() {

    private fun shouldDisplayWarning(url: String): Boolean {
        return !url.startsWith("smokefreeapp://") && !url.startsWith("staging.smokefreeapp://")
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        val action = event?.action
        if (widget == null || buffer == null) return super.onTouchEvent(widget, buffer, event)

        // Turns view coordinates into layout coordinates: with y 120, top padding 20 and scrollY
        // 300, the row lookup uses 400.
        val x = event?.x
            ?.minus(widget.totalPaddingLeft)
            ?.plus(widget.scrollX)
        val y = event?.y?.toInt()
            ?.minus(widget.totalPaddingTop)
            ?.plus(widget.scrollY)

        if (action == MotionEvent.ACTION_UP && x != null && y != null) {
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x)
            val links = buffer.getSpans(off, off, Object::class.java)

            for (link in links) {
                if (link is LinkSpan) {
                    val address = link.link
                    if (shouldDisplayWarning(address)) {
                        openExternalLink(address)
                    } else {
                        Log.v("Smoke free app links", "Opening LinkSpan")
                        openLinkInApp(address)
                    }
                    // Returning here skips super, so the base class does not also act on this tap.
                    return false
                }
                if (link is URLSpan) {
                    val address = link.url
                    if (shouldDisplayWarning(address)) {
                        openExternalLink(address)
                    } else {
                        openLinkInApp(address)
                    }
                    return false
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
