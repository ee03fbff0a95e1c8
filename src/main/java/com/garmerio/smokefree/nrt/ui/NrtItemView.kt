/*
 * A card view that inflates its own layout into itself as soon as it is built from XML.
 */
package com.garmerio.smokefree.nrt.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding

class NrtItemView : MaterialCardView {

    val binding: CustomViewNrtItemBinding

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        // Passing this card as the parent attaches the inflated views to it.
        binding = CustomViewNrtItemBinding.inflate(LayoutInflater.from(getContext()), this)
    }
}
