/*
 * Connects the settings screen to share links, settings flags, certificates, preferences,
 * quit-date storage and data export. Writes are launched on viewModelScope with the injected
 * dispatcher and return nothing, so callers cannot see when they finish. Certificate loading and
 * language saving instead return LiveData that emits once the work is done. exportManager and
 * fileRepository come from Koin rather than from the constructor.
 */
package com.garmerio.smokefree.settings

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.export.ExportManager
import com.garmerio.smokefree.repository.export.FileRepository
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.settings.ui.SettingsConfiguration
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsViewModel(
    private val shareAppLinkInteractor: ShareAppLinkInteractor,
    private val interactor: SettingsInteractor,
    private val certificateInteractor: CertificateInteractorInterface,
    private val preferencesManager: PreferencesManager,
    private val quitRepository: QuitRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(), KoinComponent {
    /**
     * Koin's inject resolves lazily, so the lookup happens on first use in exportData.
     */
    private val exportManager: ExportManager by inject()
    private val fileRepository: FileRepository by inject()

    suspend fun appLink(): String = shareAppLinkInteractor.appLink()
    fun configuration(accountEntity: AccountEntity): SettingsConfiguration = interactor.configuration(accountEntity)

    /**
     * The liveData builder runs the block on the dispatcher once it is observed and emits the
     * certificate result a single time.
     */
    fun getCertificates() = liveData(dispatcher) {
        emit(certificateInteractor.certificates())
    }

    /**
     * true is emitted only after saveLanguageCode returns, so an observer can wait for the save to
     * finish.
     */
    fun saveLanguage(languageCode: String): LiveData<Boolean> = liveData<Boolean>(dispatcher) {
        preferencesManager.saveLanguageCode(languageCode)
        emit(true)
    }

    fun updateNickName(name: String) {
        viewModelScope.launch(dispatcher) {
            preferencesManager.saveNickName(name)
        }
    }

    fun updateQuitDate(dateTime: DateTime) {
        viewModelScope.launch(dispatcher) {
            quitRepository.updateQuitDate(dateTime)
        }
    }

    fun savePreferences(preference: PreferenceEntity) {
        viewModelScope.launch(dispatcher) {
            preferencesManager.savePreferences(preference)
        }
    }

    /** Writes the local data to an export file and offers it to share; false when the file can't be written. */
    suspend fun exportData(activity: Activity): Boolean? {
        // localExportData returns a pair, and only its second element is serialized to JSON and
        // turned into bytes.
        val data = exportManager.gson.toJson(exportManager.localExportData().second).toByteArray()
        val uri = fileRepository.writeToFile(data, exportManager.exportFilename()) ?: return false
        // The read-URI grant lets the receiving app open the file behind the uri, and the type
        // marks the stream as generic binary.
        val send = Intent(Intent.ACTION_SEND).setType("application/octet-stream").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Wrapping the intent in a chooser with a null title makes the user pick a target each
        // time.
        activity.startActivity(Intent.createChooser(send, null))
        return true
    }
}
