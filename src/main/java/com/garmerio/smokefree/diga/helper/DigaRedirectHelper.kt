package com.garmerio.smokefree.diga.helper

import com.garmerio.smokefree.account.AccountManager
import com.garmerio.smokefree.account.user.FeatureAccessManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences

class DigaRedirectHelper(
    private val featureAccessManager: FeatureAccessManager,
    private val accountManager: AccountManager,
    private val sharedPreferences: RepositorySharedPreferences,
) {
    /**
     * The export flag defaults to false when never written, so a set-up account that has not
     * exported reports false, not null.
     */
    suspend fun getConfig(): DigaRedirectConfig {
        val isDownloaded = featureAccessManager.isNewAppInstalled()
        val isProfileSetup = accountManager.isAccountSetup()

        // Ensures we always return null if the user does not have a profile set up, so we know
        // whether or not to inform user to go to community to migrate their data
        val isDataExported =
            sharedPreferences.takeIf { isProfileSetup }?._prefs?.getBoolean(
                "has_completed_data_export",
                false,
            )

        return DigaRedirectConfig(
            isDataExported = isDataExported,
            isAppDownloaded = isDownloaded,
        )
    }
}
