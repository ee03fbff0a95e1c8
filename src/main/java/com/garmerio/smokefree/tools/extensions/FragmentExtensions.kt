package com.garmerio.smokefree.tools.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController

/**
 * Uses the overload with extras only when extras are given; otherwise the plain navigate call
 * runs.
 */
fun Fragment.navigateTo(
    destination: NavDirections,
    navigatorExtras: Navigator.Extras? = null
) = navigatorExtras?.let {
    findNavController().navigate(destination, it)
} ?: run {
    findNavController().navigate(destination)
}

/**
 * With one destination left on the back stack, NavController.navigateUp rebuilds the task up to
 * the deep link root or the first parent graph; otherwise it pops the back stack.
 */
fun Fragment.navigateUp() {
    findNavController().navigateUp()
}
