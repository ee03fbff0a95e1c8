/*
 * Resolves the AuthViewModel through Koin for a fragment each time it is invoked, in the Function0
 * shape a lazy delegate expects.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.auth.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActivityAuthViewModelProvider(private val fragment: Fragment,
                                    private val qualifier: Qualifier?,
                                    private val owner: () -> ViewModelOwner,
                                    private val parameters: ParametersDefinition?
) : Function0<AuthViewModel> {
    override operator fun invoke(): AuthViewModel {
        // Only the owner lambda picks the ViewModelStore, so an instance already in that store is
        // reused and parameters apply only when one is created.
        return fragment.getViewModel<AuthViewModel>(qualifier, owner, parameters)
    }
}
