package com.garmerio.smokefree.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.garmerio.smokefree.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every dashboard card layout inflates with the app theme and binds through its binding class. */
@RunWith(RobolectricTestRunner::class)
class DashboardCardBindingsTest {
    private val cards = listOf(
        "FragmentMainDashboardTimePanel", "FragmentMainDashboardMoneySaved", "ViewDashboardHealth",
        "FragmentMainDashboardProgress", "FragmentMainDashboardAchievements", "FragmentMainDashboardMissions",
        "FragmentMainDashboardMotivation", "ViewDashboardClinic", "FragmentMainDashboardProPanel",
        "ViewDashboardSurvey", "FragmentMainDashboardSavings", "FragmentMainDashboardReview",
        "FragmentMainDashboardCraving", "FragmentMainCravingsTriggersRow", "ViewDashboardLinkAccount",
        "ViewDashboardRecommendation", "ViewDashboardUpgradeContainer", "ViewDashboardQuitForGood",
        "ViewDashboardFacebook", "ViewDashboardCertificateSignUp", "ViewDashboardStopSmoking",
        "ViewDashboardReferralInfo", "ViewDashboardWallOfFame", "ViewDashboardChampix",
        "ViewDashboardJoinableEvent", "ViewDashboardNrtPlan", "ViewDashboardSubscribeEmail",
        "ViewDashboardOnboardingInvite", "FragmentMainDashboardTenthBirthday", "ViewDashboardCommunity",
        "FragmentMainDashboardInnerDragon",
    )

    @Test
    fun everyCardLayoutBindsThroughItsBindingClass() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = cards.mapNotNull { name ->
            val inflate = Class.forName("com.garmerio.smokefree.databinding.${name}Binding").getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            runCatching { (inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding).root }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
