/*
 * Resolves the SettingsViewModel through Koin for the given fragment whenever invoked, and the
 * owner lambda, not this class, sets which store keeps it.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.settings.SettingsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FragmentSettingsViewModelProvider(private val fragment: Fragment,
                                        private val qualifier: Qualifier?,
                                        private val owner: () -> ViewModelOwner,
                                        private val parameters: ParametersDefinition?
) : Function0<SettingsViewModel> {
    override operator fun invoke(): SettingsViewModel {
        // A view model already in that store is returned without using parameters again.
        return fragment.getViewModel<SettingsViewModel>(qualifier, owner, parameters)
    }
}
