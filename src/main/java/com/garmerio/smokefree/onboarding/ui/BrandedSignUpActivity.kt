/*
 * Shows the branded sign-up navigation flow in a localized context. The base context is wrapped
 * before anything inflates. onCreate then sets the layout and gives the nav host its graph, with
 * the launch intent's extras as the start arguments.
 */
package com.garmerio.smokefree.onboarding.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.garmerio.smokefree.R
import com.garmerio.smokefree.tools.extensions.getLocalizedContext

class BrandedSignUpActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.getLocalizedContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branded_sign_up)
        (supportFragmentManager.findFragmentById(R.id.brandedSignUpHost) as NavHostFragment).navController.setGraph(R.navigation.nav_branded_sign_up, intent.extras)
    }
}
