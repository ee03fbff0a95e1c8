/*
 * Builds a Koin module registering the authentication view models and their Facebook login and
 * options-manager dependencies. Each get() is resolved from the Koin container when its definition
 * is created, so every requested type must be registered in some loaded module.
 */
package com.garmerio.smokefree.tools.modules

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.garmerio.smokefree.auth.interactor.AuthEmailInteractor
import com.garmerio.smokefree.auth.interactor.AuthOptionsManager
import com.garmerio.smokefree.auth.ui.AccountCreationViewModel
import com.garmerio.smokefree.auth.ui.SignInFlutterViewModel
import com.garmerio.smokefree.auth.viewmodel.AuthEmailViewModel
import com.garmerio.smokefree.auth.viewmodel.AuthOptionsViewModel
import com.garmerio.smokefree.auth.viewmodel.AuthViewModel
import com.garmerio.smokefree.auth.viewmodel.EmailAuthFlutterViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

class AuthModuleProvider {
    companion object : ModuleProvider {
        /**
         * Each call returns a new Module; nothing is cached.
         */
        override fun build(): Module = module { populate() }

        private fun Module.populate() {
            viewModel { AuthOptionsViewModel(get(), get(), get()) }
            viewModel { AuthViewModel(get(), get(), get(), get()) }
            viewModel { EmailAuthFlutterViewModel(get(), get(), get()) }
            // Dispatchers.IO is passed directly rather than resolved, so Koin definitions cannot
            // replace this dispatcher.
            viewModel { AccountCreationViewModel(get(), get(), get(), Dispatchers.IO, get()) }
            viewModel { SignInFlutterViewModel(get()) }
            // The interactor is built inline and never registered, so each AuthEmailViewModel gets
            // its own instance.
            viewModel { AuthEmailViewModel(get(), get(), AuthEmailInteractor(get(), get(), get())) }
            // factory reruns this lambda on every resolution, though getInstance() returns the
            // SDK's shared LoginManager.
            factory {
                LoginManager.getInstance()
            }
            // Each resolution creates a separate CallbackManager, so code needing one shared
            // manager must pass a single instance along.
            factory {
                CallbackManager.Factory.create()
            }
            // single keeps one AuthOptionsManager for the container's lifetime.
            single {
                AuthOptionsManager(get(), get(), get(), get(), get())
            }
        }
    }
}
