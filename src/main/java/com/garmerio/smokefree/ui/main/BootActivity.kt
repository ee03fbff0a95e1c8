/*
 * Shows a boot layout and asks AppModeManager to check the app mode. When its callback fires, the
 * activity routes to MainActivity if the user has an account or a country set, otherwise to
 * CountrySetupActivity, and then finishes. If a new intent reaches an instance that is already
 * running, the app is rebooted through ApplicationInterface instead.
 */
package com.garmerio.smokefree.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.AppModeChecker
import com.garmerio.smokefree.interfaces.ApplicationInterface
import com.garmerio.smokefree.setup.AppModeManager
import com.garmerio.smokefree.setup.ui.CountrySetupActivity

class BootActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_setup_boot)
        // The callback runs launchApp before finish, so this screen drops off the back stack once
        // routing is done.
        AppModeManager.checkAppMode(this, application as ApplicationInterface) {
            launchApp()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent never re-runs routing; it always triggers a full reboot and closes this
        // instance.
        rebootApp()
    }

    private fun rebootApp() {
        (application as ApplicationInterface).reboot(this)
        finish()
    }


    private fun launchApp() {
        if (AppModeChecker.userHasAnAccountOrCountrySet(baseContext)) {
            displayMainActivity()
        } else {
            displayCountrySetupActivity()
        }
    }

    private fun displayMainActivity() {
        try {
            // The incoming intent is reused with MainActivity as its target, so its data and
            // extras carry over.
            val mainIntent = if (intent != null) {
                intent.setClass(this, MainActivity::class.java)

                // A launcher-started intent loses its launcher category and gains CLEAR_TOP.
                if (intent!!.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    intent!!.removeCategory(Intent.CATEGORY_LAUNCHER)
                    intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                intent
            } else {
                Intent(baseContext, MainActivity::class.java)
            }

            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(mainIntent)
        } catch (e: Exception) {
            // A failed start is only printed; the callback still calls finish afterwards.
            e.printStackTrace()
        }
    }

    private fun displayCountrySetupActivity() {
        val intent = Intent(baseContext, CountrySetupActivity::class.java)
        // Assigning flags replaces any existing ones before NO_ANIMATION is added.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

}
