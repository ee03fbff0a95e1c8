/*
 * Declares the Koin dependency graphs for the clinic rooms feature as two separately built
 * modules. build() wires the clinic mappers, schedule repository and interactor, and the access,
 * schedule and chat view models. pubNubChatModule() wires the PubNub-backed auth, room and chat
 * interactors. Each builder creates a fresh Module and fills it through a private populate
 * function. Constructor arguments come from get(), which resolves them from the Koin container
 * when an instance is requested, so every requested type must be declared in some loaded module.
 */
package com.garmerio.smokefree.tools.modules.features

import com.garmerio.smokefree.clinics.interactor.ClinicAuthInteractor
import com.garmerio.smokefree.clinics.interactor.ClinicRoomInteractor
import com.garmerio.smokefree.clinics.interactor.ClinicScheduleInteractor
import com.garmerio.smokefree.clinics.interfaces.ChatInteractor
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface
import com.garmerio.smokefree.clinics.interfaces.ClinicRoomInteractorInterface
import com.garmerio.smokefree.clinics.mapper.ClinicSessionMapper
import com.garmerio.smokefree.clinics.mapper.ClinicsMapper
import com.garmerio.smokefree.clinics.model.BusinessHoursManager
import com.garmerio.smokefree.clinics.model.ClinicHoursFormatter
import com.garmerio.smokefree.clinics.model.ExpertsSessionsBuilder
import com.garmerio.smokefree.clinics.pubnub.PubNubChatInteractor
import com.garmerio.smokefree.clinics.pubnub.PubNubConfigurator
import com.garmerio.smokefree.clinics.pubnub.mapper.ChatMessageMapper
import com.garmerio.smokefree.clinics.pubnub.mapper.PubNubActionsMapper
import com.garmerio.smokefree.clinics.pubnub.mapper.ReactionsMapper
import com.garmerio.smokefree.clinics.repository.ClinicScheduleRepository
import com.garmerio.smokefree.clinics.viewmodel.ClinicAccessViewModel
import com.garmerio.smokefree.clinics.viewmodel.ClinicChatViewModel
import com.garmerio.smokefree.clinics.viewmodel.ClinicScheduleViewModel
import com.garmerio.smokefree.clinics.viewmodel.ClinicViewModel
import com.garmerio.smokefree.tools.modules.ModuleProvider
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class ClinicRoomsFeatureModuleProvider {
    /**
     * Implementing ModuleProvider on the companion lets callers reach build() through the class
     * name, with no instance needed.
     */
    companion object : ModuleProvider {
        private fun populateModule(module: Module) = module.apply {
            // factory yields a new mapper on every resolution, unlike the single declarations
            // below, which are created once and then shared.
            factory { ClinicsMapper() }

            // ClinicHoursFormatter is constructed inline rather than registered, so it cannot be
            // injected elsewhere, though its own arguments still come from the container.
            single { BusinessHoursManager(get(), get(), ClinicHoursFormatter(get(), get())) }
            single { ExpertsSessionsBuilder(ClinicSessionMapper(get()), get()) }
            single { ClinicScheduleRepository(get()) }
            single { ClinicScheduleInteractor(get(), get()) }

            viewModel { ClinicAccessViewModel(get(), get()) }
            viewModel { ClinicScheduleViewModel(get()) }
            // Dispatchers.IO is passed as the named dispatcher argument instead of being resolved
            // with get().
            viewModel { ClinicChatViewModel(get(), get(), dispatcher = Dispatchers.IO) }
        }

        private fun populatePubNubChatModule(module: Module) = module.apply {
            // bind also registers this definition under the interface, so anyone asking for
            // ClinicAuthInteractorInterface gets a new ClinicAuthInteractor each time.
            factory { ClinicAuthInteractor(get(), get(), Dispatchers.IO) } bind ClinicAuthInteractorInterface::class
            single { ClinicRoomInteractor(get(), get()) } bind ClinicRoomInteractorInterface::class
            viewModel { ClinicViewModel(get(), get(), dispatcher = Dispatchers.IO) }
            // Each resolution builds a fresh ChatMessageMapper and ReactionsMapper chain for the
            // new interactor, and the remaining arguments are resolved from the container.
            factory {
                PubNubChatInteractor(
                    get(),
                    ChatMessageMapper(get(), ReactionsMapper(get(), get()), get()),
                    get(),
                    get(),
                    get(),
                    Dispatchers.IO
                )
            } bind ChatInteractor::class

            single { PubNubActionsMapper() }
            single { PubNubConfigurator(get(), get(), get(), get()) }
        }

        /**
         * A new Module is created on each call, so calling this twice yields two distinct sets of
         * definitions.
         */
        override fun build(): Module {
            return module {
                populateModule(this)
            }
        }

        fun pubNubChatModule() : Module {
            return module {
                populatePubNubChatModule(this)
            }
        }
    }
}
