package com.garmerio.smokefree.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.garmerio.smokefree.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every layout with a view-binding class inflates with the app theme and binds through its binding class. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /** The binding classes the build holds (each generated-style class beside this package's R8 leftovers). */
    private val bindings = java.io.File(javaClass.classLoader!!.getResource("com/garmerio/smokefree/databinding/ViewDashboardClinicBinding.class")!!.toURI())
        .parentFile.list()!!.filter { it.endsWith("Binding.class") && '$' !in it }.map { it.removeSuffix("Binding.class") }
        .filter { it != "ActivityMain" } // hosts the nav fragment: MainActivity inflates it in AppStartTest

    @Test
    fun everyLayoutBindsThroughItsBindingClass() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = bindings.mapNotNull { name ->
            val type = Class.forName("com.garmerio.smokefree.databinding.${name}Binding")
            if (!ViewBinding::class.java.isAssignableFrom(type)) return@mapNotNull null
            // Those the screens only bind() to a view they inflate themselves have no inflate of their own.
            val inflate = type.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterCount } ?: return@mapNotNull null
            val args = arrayOf<Any>(inflater, FrameLayout(context), false).copyOf(inflate.parameterCount)
            runCatching { (inflate.invoke(null, *args) as ViewBinding).root }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun everyInflatedBindingsRootIsTheLayoutItself() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val parent = FrameLayout(context)
        val notTop = bindings.filter { name ->
            val type = Class.forName("com.garmerio.smokefree.databinding.${name}Binding")
            val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
            // One with only bind() is bound to its layout (named after the class) as its screen inflates it.
            val bind = type.methods.firstOrNull { it.name == "bind" && it.parameterCount == 1 }
            val layout = context.resources.getIdentifier(name.replace(Regex("(?<=.)(?=[A-Z])"), "_").lowercase(), "layout", context.packageName)
            val root = runCatching {
                val binding = inflate?.invoke(null, LayoutInflater.from(context), parent, true)
                    ?: bind!!.invoke(null, LayoutInflater.from(context).inflate(layout, parent, false).also(parent::addView))
                (binding as ViewBinding).root
            }.getOrNull()
            root != null && root.parent !== parent
        }
        assertEquals(emptyList<String>(), notTop)
    }
}
