/*
 * Inflates the app's navigation graphs without a NavController and checks that every Safe-Args
 * NavDirections factory resolves from a destination owning that Directions class. It also checks
 * that the factory's arguments survive the target's Args class. ClassNavigator stands in for the
 * fragment and dialog navigators, so inflation builds no fragments and only records each
 * destination's android:name. destinations flattens nested graphs, and directionsClassName maps
 * each destination to a class name. navigate copies NavController's resolution of an action and
 * its arguments. The main test finds factories by reflection, calls each one with default values,
 * and requires that more than 200 were checked.
 */
package com.garmerio.smokefree

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import com.garmerio.smokefree.diga.ui.DiGAConsentFragmentDirections
import com.garmerio.smokefree.support.ui.SupportDashboardFragmentArgs
import com.garmerio.smokefree.ui.main.childs.setup.ConsentFragmentDirections
import com.garmerio.smokefree.ui.main.models.ResourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Robolectric supplies the resources that the graphs and the graphs' resource entry names are read
 * from.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphTest {
    /** Stands in for the fragment and dialog navigators: it only keeps each destination's class. */
    private class ClassNavigator(private val name: String) : Navigator<ClassNavigator.Destination>() {
        class Destination(navigatorName: String) : NavDestination(navigatorName) {
            var className: String? = null

            override fun onInflate(context: Context, attrs: AttributeSet) {
                super.onInflate(context, attrs)
                // Reads android:name in the Android namespace, which names a fragment or dialog
                // destination's class; it stays null when the attribute is absent.
                className = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
            }
        }

        /**
         * Tags each destination with the name it was registered under.
         */
        override fun createDestination() = Destination(name)
    }

    private val context = RuntimeEnvironment.getApplication()

    private fun inflate(graphId: Int): NavGraph {
        // Each graph gets a fresh provider; an element whose name has no navigator here makes the
        // inflation fail.
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(ActivityNavigator(context))
        // Registered under the element names fragment and dialog, so NavInflater builds a
        // ClassNavigator.Destination for each such element.
        provider.addNavigator("fragment", ClassNavigator("fragment"))
        provider.addNavigator("dialog", ClassNavigator("dialog"))
        return NavInflater(context, provider).inflate(graphId)
    }

    /**
     * Lists the graph itself first, then its children depth first, recursing into nested graphs,
     * so each nested graph comes before its own children.
     */
    private fun destinations(graph: NavGraph): List<NavDestination> =
        listOf(graph) + graph.flatMap { if (it is NavGraph) destinations(it) else listOf(it) }

    /** The Directions class Safe-Args writes for a destination: its class, or its graph's id. */
    private fun directionsClassName(destination: NavDestination): String? = when (destination) {
        is NavGraph -> "com.garmerio.smokefree." +
            context.resources.getResourceEntryName(destination.id).replaceFirstChar { it.uppercase() } + "Directions"
        is ClassNavigator.Destination -> destination.className?.let { it + "Directions" }
        else -> null
    }

    /**
     * An action aimed at a nested graph lands on that graph's start destination, followed down
     * through any further nesting; the non-null assertion fails if a start id names no node.
     */
    private fun startOf(destination: NavDestination): NavDestination =
        if (destination is NavGraph) startOf(destination.findNode(destination.startDestinationId)!!) else destination

    /** Navigates as NavController does: the action from the source, its target among the source graph's ancestors. */
    private fun navigate(source: NavDestination, directions: NavDirections): Bundle? {
        // Returns null when the action id is not found from the source, which the main test counts
        // as not resolving.
        val action = source.getAction(directions.actionId) ?: return null
        // A source that is not a graph must have a parent, or the non-null assertion throws.
        val graph = source as? NavGraph ?: source.parent!!
        // Returns null when the action's destination id is found in no graph searched.
        val target = startOf(graph.findNode(action.destinationId) ?: return null)
        // The action's default arguments are copied first, so the values put by the directions
        // override them.
        val actionArgs = Bundle(action.defaultArguments ?: Bundle()).apply { putAll(directions.arguments) }
        // Adds the target's declared defaults for keys still missing; a null result is treated as
        // an empty bundle.
        val merged = target.addInDefaultArgs(actionArgs) ?: Bundle()
        // The target's Args class must read back what the action hands it.
        val argsClass = (target as? ClassNavigator.Destination)?.className?.let {
            // A target without an Args class on the classpath gets null here, and the round trip
            // is skipped.
            runCatching { Class.forName(it + "Args") }.getOrNull()
        }
        // A fromBundle that throws, for example on a missing required argument, reaches the test
        // through the reflective call and fails it.
        val args = argsClass?.getMethod("fromBundle", Bundle::class.java)?.invoke(null, merged) ?: return merged
        val toBundle = runCatching { args.javaClass.getMethod("toBundle") }.getOrNull() ?: return merged
        val back = toBundle.invoke(args) as Bundle
        // Only keys the target declares are compared; a key passed by the directions but not
        // declared by the target goes unchecked.
        for (key in directions.arguments.keySet().filter { it in target.arguments }) {
            // Bundle.get is deprecated but reads a value of any type.
            @Suppress("DEPRECATION")
            assertEquals("${argsClass.simpleName}.$key", directions.arguments.get(key), back.get(key))
        }
        return merged
    }

    @Test
    fun everyDirectionsActionResolvesFromItsDestinationWithItsArguments() {
        // The main graph must start at the splash screen.
        val main = inflate(R.navigation.main)
        assertEquals(R.id.splashFragment, main.startDestinationId)

        val emergency = MainDirections.emergencySupport().setEmergencyType(2)
        val support = main.findNode(main.getAction(emergency.actionId)!!.destinationId)!!
        assertEquals(R.id.support, support.id)
        // navigate lands on the support graph's start destination, whose Args must read back the 2
        // set above.
        assertEquals(2, SupportDashboardFragmentArgs.fromBundle(navigate(main, emergency)!!).emergencyType)

        val all = destinations(main) + destinations(inflate(R.navigation.analyse_cravings))
        // Several destinations can share one Directions class, for example by using the same
        // fragment class; destinations with no Directions class gather under a null key.
        val byDirections = all.groupBy { directionsClassName(it) }
        var checked = 0
        for ((name, sources) in byDirections) {
            // Names with no class on the classpath, including the null key, are skipped.
            val directionsClass = name?.let { runCatching { Class.forName(it) }.getOrNull() } ?: continue
            // Java classes have static factories; Kotlin ones keep them on their companion object.
            val companion = runCatching { directionsClass.getField("Companion").get(null) }.getOrNull()
            // Static methods are called with a null receiver and companion methods with the
            // companion instance.
            val factories = directionsClass.declaredMethods.filter { Modifier.isStatic(it.modifiers) }.map { it to null } +
                (companion?.javaClass?.declaredMethods?.map { it to companion } ?: emptyList())
            for ((method, receiver) in factories) {
                // Keeps only public methods that return NavDirections, the factories.
                if (!Modifier.isPublic(method.modifiers) || !NavDirections::class.java.isAssignableFrom(method.returnType)) continue
                // Fills each parameter with a default value: false, 0 or the empty string; any
                // other type becomes null.
                val params = method.parameterTypes.map {
                    when (it) {
                        Boolean::class.javaPrimitiveType -> false
                        Int::class.javaPrimitiveType -> 0
                        String::class.java -> ""
                        else -> null
                    }
                }
                // Factories with a parameter of another type are skipped, including boxed or
                // nullable ones.
                if (params.contains(null)) continue
                val directions = try {
                    method.invoke(receiver, *params.toTypedArray()) as NavDirections
                } catch (e: InvocationTargetException) {
                    // An exception thrown by the factory itself is rethrown naming its class and
                    // method.
                    throw AssertionError("${directionsClass.simpleName}.${method.name}", e.cause)
                }
                // Passes if at least one destination that shares the Directions class holds the
                // action.
                assertTrue(
                    "${directionsClass.simpleName}.${method.name} does not resolve",
                    sources.any { navigate(it, directions) != null },
                )
                checked++
            }
        }
        // Guards against the reflective scan matching almost nothing and passing without having
        // checked anything.
        assertTrue(checked > 200)
    }

    @Test
    fun theConsentScreensOpenTheirLegalTextsWithNoLanguageCode() {
        val nodes = destinations(inflate(R.navigation.main))
        // Throws if no destination has the id.
        fun from(id: Int) = nodes.first { it.id == id }
        // The last argument is the language code, passed as null; both consent screens must accept
        // null and still resolve.
        assertNotNull(navigate(from(R.id.consentFragment), ConsentFragmentDirections.markdownFragment(ResourceType.Raw, R.raw.terms_and_conditions, R.string.title_terms_and_conditions, null)))
        assertNotNull(navigate(from(R.id.digaConsentFragment), DiGAConsentFragmentDirections.markdownFragment(ResourceType.Raw, R.raw.terms_and_conditions, R.string.title_activity_terms_and_conditions, null)))
    }
}
