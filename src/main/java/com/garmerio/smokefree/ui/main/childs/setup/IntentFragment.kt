package com.garmerio.smokefree.ui.main.childs.setup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The entry a notification's deep link opens: it hands its arguments, which are the splash's, on
 * to the splash, which routes from there.
 */
class IntentFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted, so the navigation runs after the transaction that adds this fragment.
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().navigate(IntentFragmentDirections.splashFragment().actionId, arguments)
        }
    }
}
