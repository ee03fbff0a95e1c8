package com.garmerio.smokefree.tools.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garmerio.smokefree.tools.links.ExternalLink
import com.garmerio.smokefree.tools.links.SmokeFreeLinkMovement
import kotlinx.coroutines.Job

import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin

fun View.getString(resId: Int): String = resources.getString(resId)

fun View.getString(resId: Int, vararg formatArgs: Any): String =
    resources.getString(resId, *formatArgs)

/**
 * Runs the job that start launches while the view is attached to a window: it starts on each
 * attach and is cancelled on detach, so a discarded list item stops its collection.
 */
fun View.launchWhileAttached(start: () -> Job) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        private var job: Job? = null

        override fun onViewAttachedToWindow(v: View) {
            job?.cancel()
            job = start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            job?.cancel()
            job = null
        }
    })
}

fun RecyclerView.hideFabOnScroll(target: FloatingActionButton?) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only a downward scroll (positive dy) hides the button. Upward scrolls and calls with
            // dy of zero show it again.
            if (dy > 0) {
                target?.hide()
            } else {
                target?.show()
            }
        }
    })
}

fun View.navigateTo(destination: NavDirections, extras: Navigator.Extras? = null) {
    if (extras == null) {
        findNavController().navigate(destination)
    } else {
        findNavController().navigate(destination, extras)
    }
}

/**
 * Null renders as empty text. A new Markwon instance is built on every call.
 */
fun TextView.setMarkdown(markdownString: String?) {
    Markwon.builder(context)
        .usePlugin(SoftBreakAddsNewLinePlugin())
        .build().setMarkdown(this, markdownString ?: "")
    // Links in the markdown open through the external link warning
    movementMethod = SmokeFreeLinkMovement { url ->
        context.openExternalLinkWithWarning(ExternalLink(url))
    }
}

fun TextView.setMarkdownBasic(markdownString: String?) {
    Markwon.builder(context)
        .usePlugin(SoftBreakAddsNewLinePlugin())
        .build().setMarkdown(this, markdownString ?: "")
}

/**
 * Returns the rendered text, not the markdown source. Markup consumed by rendering is not
 * restored.
 */
fun TextView.getMarkdown(): String =
    text.toString()

fun TextView.getMarkdownBasic(): String =
    text.toString()

fun View.changeVisibility(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
    } else {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        visibility = View.GONE
    }
}

/**
 * Captures a view and converting it to a Bitmap.
 * 1. create a bitmap with the same size of the view
 * 2. create a canvas using the bitmap
 * 3. if the view has a background drawable, draw it on the canvas
 * 4. otherwise, default a white bg
 * 5. draw the view on the canvas
 * @return Bitmap
 */
fun View.getScreenshot(): Bitmap {
    // Width and height must both be above zero, so call this only after layout. createBitmap
    // throws otherwise.
    val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    val bgDrawable = background
    if (bgDrawable != null)
        bgDrawable.draw(canvas)
    else
        canvas.drawColor(Color.WHITE)
    draw(canvas)
    return returnedBitmap
}
