/*
 * Hosts the country setup screen and wraps its base context with getLocalizedContext before the
 * activity attaches it.
 */
package com.garmerio.smokefree.setup.ui

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.getLocalizedContext

class CountrySetupActivity : AppCompatActivity() {

    /**
     * Passes the context returned by getLocalizedContext to super instead of the raw base, so this
     * activity's resource lookups go through that context.
     */
    override fun attachBaseContext(base: Context) {
        base.getLocalizedContext().let {
            super.attachBaseContext(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country_setup)
    }
}
