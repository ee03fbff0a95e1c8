// Stand-in for the reflection part of ViewBindingPropertyDelegate (viewbindingpropertydelegate-full is not served): binds T through its static bind(View), handing on to the served no-reflection delegate.
package by.kirich1409.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

inline fun <reified T : ViewBinding> Fragment.viewBinding(): ViewBindingProperty<Fragment, T> {
    val bind = T::class.java.getMethod("bind", View::class.java)
    return viewBinding { fragment: Fragment -> bind.invoke(null, fragment.requireView()) as T }
}
