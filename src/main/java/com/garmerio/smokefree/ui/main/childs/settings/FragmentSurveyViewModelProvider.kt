/*
 * Looks up the SurveyViewModel through Koin on demand, acting as a Function0 so callers can defer
 * creation until first access.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.survey.viewmodel.SurveyViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FragmentSurveyViewModelProvider(private val fragment: Fragment,
                                      private val qualifier: Qualifier?,
                                      private val owner: () -> ViewModelOwner,
                                      private val parameters: ParametersDefinition?
) : Function0<SurveyViewModel> {
    override operator fun invoke(): SurveyViewModel {
        // Because owner is a lambda, the store is chosen when this is called, not when the
        // provider is constructed.
        return fragment.getViewModel<SurveyViewModel>(qualifier, owner, parameters)
    }
}
