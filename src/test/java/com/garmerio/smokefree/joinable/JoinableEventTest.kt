/*
 * Builds a JoinableEventViewModel whose remote config and participation data source are reflection
 * proxies, then seeds its currentEventStatus, calls updateParticipationStatus and drains the main
 * looper before reading the status back. The configured event lives in a local var the config
 * proxy reads on each call, so one view model covers both a running event and none. The
 * participation source always returns the same two records for one account: one for "ev-0" and one
 * for "ev-1".
 */
package com.garmerio.smokefree.joinable

import android.app.Application
import android.os.Looper
import com.garmerio.smokefree.joinable.interactor.DisabledJoinableEventRegistrationInteractor
import com.garmerio.smokefree.joinable.model.EventParticipantEntity
import com.garmerio.smokefree.joinable.model.UserEventStatus
import com.garmerio.smokefree.joinable.repository.EventParticipantRepository
import com.garmerio.smokefree.joinable.viewmodel.JoinableEventViewModel
import com.garmerio.smokefree.repository.data.DataSource
import com.garmerio.smokefree.repository.remote_config.RemoteConfigManager
import com.garmerio.smokefree.repository.remote_config.models.JoinableEvent
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.google.gson.Gson
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The dashboard's event card status: settled from the participation records once the dashboard seeds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JoinableEventTest {
    /**
     * Builds a dynamic proxy for interface T that sends every call to answer with only the method
     * name and ignores the arguments; T must be an interface, since Proxy.newProxyInstance rejects
     * classes.
     */
    private inline fun <reified T> stand(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun participationSettlesTheEventStatus() = runBlocking {
        // Only id and chatroom_id are set, and the expected statuses compare this same object.
        val event = Gson().fromJson("""{"id":"ev-1","chatroom_id":"room-9"}""", JoinableEvent::class.java)
        // Captured by the config proxy below, so reassigning it changes what getEvent returns
        // without rebuilding the view model.
        var configured: JoinableEvent? = event
        val records = listOf(EventParticipantEntity("account-1", "sam@example.org", "ev-0"), EventParticipantEntity("account-1", "sam@example.org", "ev-1"))
        // The config proxy answers only getEvent, the getter behind the event property, and
        // returns null for every other method; the data source proxy returns the same flow of both
        // records for any call.
        val viewModel = JoinableEventViewModel(
            stand<RemoteConfigManager> { if (it == "getEvent") configured else null },
            EventParticipantRepository(stand<DataSource<EventParticipantEntity>> { flowOf(records) }),
            DisabledJoinableEventRegistrationInteractor(), RealStringsInteractor(RuntimeEnvironment.getApplication())
        )
        suspend fun settle(seed: UserEventStatus): UserEventStatus? {
            // The seed stands in for the status the dashboard sets before asking for an update;
            // fields it carries show which ones the update overwrites.
            viewModel.currentEventStatus.value = seed
            viewModel.updateParticipationStatus()
            // Idling the main looper runs work the update posts to the main thread, so the value
            // read next is the settled one.
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.currentEventStatus.value
        }

        // The configured event, and the user's record for it
        assertEquals(
            UserEventStatus(event = event, isParticipating = true, isPro = true, isLoading = false, participatingEvent = records[1]),
            settle(UserEventStatus(isPro = true, isLoading = true))
        )
        // No event running: the card falls back to the user's past participation
        configured = null
        // With no event configured, the seed's pending-confirmation and pro flags are absent from
        // the expected status, which holds only the "ev-0" record as the past event.
        assertEquals(
            UserEventStatus(isLoading = false, hasParticipated = true, pastEvents = records[0]),
            settle(UserEventStatus(isLoading = true, isPendingConfirmation = true))
        )
    }
}
