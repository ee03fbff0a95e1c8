/*
 * Registers the community access view model with Koin. build creates one module holding a single
 * viewModel definition. That definition resolves the auth interactor by its interface type, plus
 * the account repository, analytics and preferences manager, so all four must be defined by other
 * modules loaded into the same container.
 */
package com.garmerio.smokefree.tools.modules.features

import com.garmerio.smokefree.community.interactor.CommunityAuthInteractorInterface
import com.garmerio.smokefree.community.viewmodel.CommunityAccessViewModel
import com.garmerio.smokefree.tools.modules.ModuleProvider

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

class CommunityFeatureModuleProvider {
companion object : ModuleProvider {

    private fun createCommunityAccessViewModel(
        scope: Scope, params: ParametersHolder
    ): CommunityAccessViewModel = with(scope) {
        // with(scope) makes each get() resolve against the scope that is creating the view model.
        CommunityAccessViewModel(
            authInteractor = get<CommunityAuthInteractorInterface>(),
            repositoryAccount = get(),
            analytics = get(),
            preferencesManager = get()
        )
    }

    private fun Module.buildModule() {
        viewModel { createCommunityAccessViewModel(this, it) }
    }

    override fun build(): Module {
        return module {
            buildModule()
        }
    }
}
}
