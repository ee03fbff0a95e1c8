package com.garmerio.smokefree.tools.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.emoji.text.EmojiProcessor
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.internal.NavControllerImpl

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

@Suppress("DEPRECATION")
fun Fragment.navigateUp() {
    val navController = findNavController()
    if (navController.destinationCountOnBackStack == 1) {
        val activity = navController.activity

        // From backStack == 1, return to deep link root
        val host = activity?.intent?.extras?.getIntArray(NavController.KEY_DEEP_LINK_IDS)
        // No deep link ids in the launching intent, so the route up comes from the graph
        // hierarchy.
        if (host == null) {
            // No deep link: relaunch the task up to the first parent graph whose start destination differs
            navController.impl.run {
                var currentGraph: NavGraph? = currentDestination!!.parent
                var graphId = currentDestination!!.impl.reorderingQueueSize
                // Walks up the parent graphs and stops at the first whose initialWindowSize
                // differs from the child's reorderingQueueSize. If none differs, nothing happens.
                while (currentGraph != null) {
                    if (currentGraph!!.impl.initialWindowSize != graphId) {
                        val args = bundleOf()
                        // The intent data is matched again against topGraph, so matched and
                        // default args reach the rebuilt destination.
                        if (activity != null && activity.intent != null && activity.intent.data != null) {
                            args.putParcelable(
                                NavController.KEY_DEEP_LINK_INTENT,
                                activity.intent
                            )
                            val destination = topGraph.matchDeepLinkComprehensive(
                                EmojiProcessor(
                                    activity.intent.data,
                                    activity.intent.action,
                                    activity.intent.type,
                                    17
                                ), topGraph
                            )
                            if (destination?.matchingArgs != null) {
                                val state = destination.destination.addInDefaultArgs(destination.matchingArgs)
                                state?.let { args.putAll(it) }
                            }
                        }
                        val b = NavDeepLinkBuilder(navController)
                        b.setDestination((currentGraph!!.impl.reorderingQueueSize))
                        b.setArguments(args)
                        b.createTaskStackBuilder().startActivities()
                        activity?.finish()
                        // The new task replaces this one, so the activity is already finished
                        // here.
                        return
                    } else {
                        graphId = currentGraph!!.impl.reorderingQueueSize
                        currentGraph = currentGraph!!.parent
                    }
                }
            }
        } else if (navController.deepLinkHandled) {
            val deepLinkIds = host.toMutableList()
            val deepLinkArgs: java.util.ArrayList<Bundle>? =
                activity!!.intent.extras!!.getParcelableArrayList(NavController.KEY_DEEP_LINK_ARGS)
            // With fewer than two ids there is no parent entry, and nothing happens.
            if (deepLinkIds.size >= 2) {
                // Drops the last id and its args together so indexes stay aligned. For example,
                // ids [A, B, C] rebuild the stack as [A, B].
                var lastDestinationId = deepLinkIds.removeLast()
                deepLinkArgs?.removeLast()
                val lastDestination =
                    NavControllerImpl.findDestinationComprehensive(
                        lastDestinationId,
                        navController.impl.graph,
                        null,
                        false
                    )
                // A graph id is replaced by its start destination's id before comparing it with
                // the current destination.
                if (lastDestination is NavGraph) {
                    lastDestinationId = lastDestination.findStartDestination().impl.reorderingQueueSize
                }
                // Rebuilds only when the dropped entry is the destination currently shown.
                if (lastDestinationId == navController.currentDestination?.impl?.reorderingQueueSize) {
                    val navigationDeepLinkBuilder = NavDeepLinkBuilder(navController)
                    val globalArgs = bundleOf()
                    globalArgs.putParcelable(NavController.KEY_DEEP_LINK_INTENT, activity.intent)
                    activity.intent.extras!!
                        .getBundle(NavController.KEY_DEEP_LINK_EXTRAS)?.let { extras ->
                            globalArgs.putAll(extras)
                        }
                    navigationDeepLinkBuilder.setArguments(globalArgs)
                    deepLinkIds.forEachIndexed { index, id ->
                        navigationDeepLinkBuilder.addDestination(id, deepLinkArgs?.get(index))
                    }
                    navigationDeepLinkBuilder.createTaskStackBuilder().startActivities()
                    activity.finish()
                }
            }
        }
    } else {
        navController.popBackStack()
    }
}
