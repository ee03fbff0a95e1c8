/*
 * Gives a ConstraintLayout that inflates a fixed info layout into itself and can show a title and
 * an image. The title and image come only from the infoTitle and infoImage XML attributes. They
 * are read once in init and passed to the private setters.
 */
package com.garmerio.smokefree.dashboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.CustomInfoViewBinding

class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private lateinit var binding: CustomInfoViewBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.custom_info_view, this)
        binding = CustomInfoViewBinding.bind(root)
        // attrs is null when the view is built in code, so the layout's own title and image stay
        // as they are.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.InfoView, 0, 0)
            val title = a.getString(R.styleable.InfoView_infoTitle)
            val image = a.getResourceId(R.styleable.InfoView_infoImage, -1)
            setTitle(title)
            // -1 means no image attribute was given
            setImage(image.takeIf { res -> res != -1 })
            // The TypedArray is recycled after both values are read, as obtainStyledAttributes
            // requires.
            a.recycle()
        }
    }

    private fun setTitle(title: String?) {
        // A missing title attribute leaves the layout's existing text.
        title?.let { binding.infoTitle.text = it }
    }

    private fun setImage(drawable: Int?) {
        drawable?.let {
            binding.infoImage.setImageDrawable(ContextCompat.getDrawable(context, it))
        }
    }
}
