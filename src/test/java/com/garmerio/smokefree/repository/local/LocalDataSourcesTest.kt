package com.garmerio.smokefree.repository.local

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.data.remote.entity.firebase.DragonEntity
import com.garmerio.smokefree.repository.DragonRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories of the local install over the app's own local data sources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDataSourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun dragonIsSavedReadBackAndDeleted() = runBlocking {
        val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("dragon") }
        val repository = DragonRepository(LocalDragonDataSource(store))
        assertNull(repository.getDragon().first())

        repository.saveDragon(DragonEntity("a", achievements = mapOf("walks" to 3.0), status = mapOf("mood" to "happy")))
        assertEquals(DragonEntity("a", mapOf("walks" to 3.0), mapOf("mood" to "happy")), repository.getDragon().first())

        repository.deleteDragon()
        assertNull(repository.getDragon().first())
    }
}
