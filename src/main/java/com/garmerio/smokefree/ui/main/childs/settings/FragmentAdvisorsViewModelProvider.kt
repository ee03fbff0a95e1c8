/*
 * Fetches the AdvisorsViewModel from Koin on each invoke, scoped to whatever ViewModelStoreOwner
 * the owner lambda yields, so it can feed a lazy delegate.
 */
package com.garmerio.smokefree.ui.main.childs.settings

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.garmerio.smokefree.support.viewmodel.AdvisorsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FragmentAdvisorsViewModelProvider(private val fragment: Fragment,
                                        private val qualifier: Qualifier?,
                                        private val owner: () -> ViewModelOwner,
                                        private val parameters: ParametersDefinition?
) : Function0<AdvisorsViewModel> {
    override operator fun invoke(): AdvisorsViewModel {
        // Qualifier and parameters select among Koin definitions and feed construction, and both
        // may be null to use the defaults.
        return fragment.getViewModel<AdvisorsViewModel>(qualifier, owner, parameters)
    }
}
