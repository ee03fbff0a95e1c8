/*
 * Shows the cravings page of the control section. It inflates the shared control-info layout
 * through the Fragment constructor, and once the view exists it fills the image, title and
 * description with cravings resources.
 */
package com.garmerio.smokefree.control

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garmerio.smokefree.R

/* A simple [Fragment] subclass. */
class CravingsFragment : Fragment(R.layout.fragment_control_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() cannot fail here, because onViewCreated runs after the layout has been
        // inflated.
        requireView().findViewById<ImageView>(R.id.control_image).setImageResource(R.drawable.img_control_cravings)
        requireView().findViewById<TextView>(R.id.control_title).text = getString(R.string.control_cravings_title)
        requireView().findViewById<TextView>(R.id.control_description).text = getString(R.string.control_cravings_description)
    }
}
