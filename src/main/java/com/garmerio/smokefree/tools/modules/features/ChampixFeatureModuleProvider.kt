/*
 * Registers the Koin definitions for the Champix dashboard feature. A factory builds the
 * interactor from the scope's firestore and account repository plus a new mapper, and also binds
 * it to its interface. The view model definition then resolves that interactor from the same
 * container, along with a features access manager. build wraps both definitions in one module.
 */
package com.garmerio.smokefree.tools.modules.features

import com.garmerio.smokefree.dashboard.champix.ChampixInteractor
import com.garmerio.smokefree.dashboard.champix.ChampixInteractorInterface
import com.garmerio.smokefree.dashboard.champix.ChampixMapper
import com.garmerio.smokefree.dashboard.champix.ChampixViewModel
import com.garmerio.smokefree.tools.modules.ModuleProvider

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

class ChampixFeatureModuleProvider {
companion object : ModuleProvider {

    private fun createChampixInteractor(
        scope: Scope,
        params: ParametersHolder
    ): ChampixInteractor {
        // A new ChampixMapper is created for each interactor rather than resolved from the
        // container.
        return ChampixInteractor(
            firestore = scope.get(),
            repositoryAccount = scope.get(),
            mapper = ChampixMapper()
        )
    }

    private fun createChampixViewModel(
        scope: Scope,
        params: ParametersHolder
    ): ChampixViewModel {
        return ChampixViewModel(
            champixInteractor = scope.get(),
            featuresAccessManager = scope.get(),
        )
    }

    private fun Module.buildModule() {
        // As a factory, this yields a new interactor on every lookup, and bind makes lookups of
        // ChampixInteractorInterface resolve to this same definition.
        factory { createChampixInteractor(this, it) }
            .bind<ChampixInteractorInterface>()
        // The view model resolves its interactor and access manager from the scope it is created
        // in.
        viewModel { createChampixViewModel(this, it) }
    }

    override fun build(): Module {
        return module {
            buildModule()
        }
    }
}
}
