/*
 * Checks DefaultFeaturesAccessManager and DigaFeatureAccessManager against the same membership
 * rules. An account whose subscription end date lies in the future passes the pro-only gates, and
 * one in the past fails them. Both managers are real objects over the Robolectric application
 * context. Writing a country into the default shared preferences changes the country-dependent
 * answers within the same test.
 */
package com.garmerio.smokefree.account.user

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.garmerio.smokefree.FlavourProvider
import com.garmerio.smokefree.account.MembershipManager
import com.garmerio.smokefree.data.local.RepositorySharedPreferences
import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity
import com.garmerio.smokefree.data.remote.entity.firebase.StatusEntity
import com.garmerio.smokefree.missions.model.MissionAnimationType
import com.garmerio.smokefree.tools.ContextHelper
import com.garmerio.smokefree.tools.extensions.date.toTimestamp
import com.garmerio.smokefree.tools.resources.RealStringsInteractor
import com.garmerio.smokefree.tools.utils.LocaleHelper
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What a pro and a free account may use, in the online (ROW) and the DiGA (DE) app. */
@RunWith(RobolectricTestRunner::class)
class FeatureAccessManagersTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val membership = MembershipManager(RealStringsInteractor(context))
    /**
     * The online manager gets its own preferences file, while the DiGA one takes a FlavourProvider
     * instead.
     */
    private val row = DefaultFeaturesAccessManager(
        LocaleHelper(), membership,
        RepositorySharedPreferences(context.getSharedPreferences("test", Context.MODE_PRIVATE)),
        ContextHelper(context)
    )
    private val de = DigaFeatureAccessManager(LocaleHelper(), membership, ContextHelper(context), FlavourProvider())

    private fun account(status: StatusEntity) = AccountEntity(status = status)

    @Test
    fun humanSupportNeedsAProAccount() {
        // Three days on either side of now keeps the result independent of when the test runs.
        // Both accounts have clinics, so only the subscription date differs.
        val pro = account(StatusEntity(hasClinics = true, subscriptionEndDate = DateTime.now().plusDays(3).toTimestamp()))
        val free = account(StatusEntity(hasClinics = true, subscriptionEndDate = DateTime.now().minusDays(3).toTimestamp()))
        // Every gate is run against both managers, and both must give the same answer.
        for (gates in listOf(row, de)) {
            assertTrue(gates.hasChatBotAccess(pro.status))
            assertFalse(gates.hasChatBotAccess(free.status))
            assertTrue(gates.hasClinicsCardEnabled(pro))
            assertFalse(gates.hasClinicsCardEnabled(free))
            assertTrue(gates.canChangeNickName(pro))
            assertFalse(gates.canChangeNickName(free))
        }
        assertFalse(row.digaModeEnabled())
        assertTrue(de.digaModeEnabled())
    }

    @Test
    fun germanyChangesAnimationsAndVaping() {
        // Before any country is stored, the DiGA manager picks Classic animations and the online
        // one allows vaping.
        assertEquals(MissionAnimationType.Classic, de.missionAnimations())
        assertTrue(row.hasVapingEnabled(null))

        // commit() writes synchronously, so the very next calls already see DE.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_country", "DE").commit()
        assertEquals(MissionAnimationType.Tokish, de.missionAnimations())
        assertFalse(row.hasVapingEnabled(null))
    }
}
