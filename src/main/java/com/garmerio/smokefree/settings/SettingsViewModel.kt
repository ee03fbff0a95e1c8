package com.garmerio.smokefree.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.garmerio.smokefree.account.QuitRepository
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity
import com.garmerio.smokefree.repository.prefs.PreferencesManager
import com.garmerio.smokefree.settings.ui.SettingsConfiguration
import com.garmerio.smokefree.share.ShareAppLinkInteractor
import com.garmerio.smokefree.survey.interfaces.CertificateInteractorInterface

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class SettingsViewModel(
    private val shareAppLinkInteractor: ShareAppLinkInteractor,
    private val interactor: SettingsInteractor,
    private val certificateInteractor: CertificateInteractorInterface,
    private val preferencesManager: PreferencesManager,
    private val quitRepository: QuitRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    suspend fun appLink(): String = shareAppLinkInteractor.appLink()
    fun configuration(accountEntity: AccountEntity): SettingsConfiguration = interactor.configuration(accountEntity)

    /**
     * A new LiveData on each call. Its block runs on the dispatcher once it is observed, so every
     * call fetches the certificates again.
     */
    fun getCertificates() = liveData(dispatcher) {
        emit(certificateInteractor.certificates())
    }

    /**
     * Emits true only after saveLanguageCode returns; nothing is emitted before that.
     */
    fun saveLanguage(languageCode: String): LiveData<Boolean> = liveData<Boolean>(dispatcher) {
        preferencesManager.saveLanguageCode(languageCode)
        emit(true)
    }

    /**
     * Fire-and-forget: the caller gets no result, and the save is cancelled if the ViewModel is
     * cleared first.
     */
    fun updateNickName(name: String) {
        viewModelScope.launch(dispatcher) {
            preferencesManager.saveNickName(name)
        }
    }

    /**
     * Same fire-and-forget pattern as updateNickName: the caller gets no result.
     */
    fun updateQuitDate(dateTime: DateTime) {
        viewModelScope.launch(dispatcher) {
            quitRepository.updateQuitDate(dateTime)
        }
    }

    /**
     * Same fire-and-forget pattern as updateNickName: the caller gets no result.
     */
    fun savePreferences(preference: PreferenceEntity) {
        viewModelScope.launch(dispatcher) {
            preferencesManager.savePreferences(preference)
        }
    }
}
