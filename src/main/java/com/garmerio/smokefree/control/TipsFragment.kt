/*
 * Shows the tips page of the control section. The shared control-info layout is inflated through
 * the constructor, and onViewCreated then sets the tips image, title and description.
 */
package com.garmerio.smokefree.control

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garmerio.smokefree.R

/* A simple [Fragment] subclass. */
class TipsFragment : Fragment(R.layout.fragment_control_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() returns the view that has just been inflated, so no null check is needed
        // at this point.
        requireView().findViewById<ImageView>(R.id.control_image).setImageResource(R.drawable.img_control_tips)
        requireView().findViewById<TextView>(R.id.control_title).text = getString(R.string.control_tips_title)
        requireView().findViewById<TextView>(R.id.control_description).text = getString(R.string.control_tips_description)
    }
}
