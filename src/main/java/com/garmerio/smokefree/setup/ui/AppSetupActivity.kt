package com.garmerio.smokefree.setup.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.garmerio.smokefree.data.constants.ConstantsPreference
import com.garmerio.smokefree.interfaces.ApplicationInterface

/**
 * Saves the country picked in [CountrySetupFragment] where AppModeChecker reads it, then restarts
 * the app so that LaunchManager picks the modules for it.
 */
class AppSetupActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString(ConstantsPreference.USER_COUNTRY, intent.getStringExtra(EXTRA_COUNTRY_CODE))
            .commit()
        (application as ApplicationInterface).reboot(this)
        finish()
    }

    companion object {
        private const val EXTRA_COUNTRY_CODE = "country_code"

        fun launch(activity: Activity, countryCode: String?) {
            activity.startActivity(Intent(activity, AppSetupActivity::class.java).putExtra(EXTRA_COUNTRY_CODE, countryCode))
        }
    }
}
