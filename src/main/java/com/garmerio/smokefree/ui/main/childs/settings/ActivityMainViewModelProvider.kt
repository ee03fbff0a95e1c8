/*
 * Produces the MainViewModel on demand by asking Koin through the given fragment, and as a
 * Function0 it can back a lazy property.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.ui.main.view.model.MainViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActivityMainViewModelProvider(private val fragment: Fragment,
                                    private val qualifier: Qualifier?,
                                    private val owner: () -> ViewModelOwner,
                                    private val parameters: ParametersDefinition?
) : Function0<MainViewModel> {
    override operator fun invoke(): MainViewModel {
        // Koin checks the store returned by owner first, and builds a new instance with qualifier
        // and parameters only when that store holds none.
        return fragment.getViewModel<MainViewModel>(qualifier, owner, parameters)
    }
}
