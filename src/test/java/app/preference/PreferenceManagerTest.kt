/*
 * Checks PreferenceManager against the Robolectric application's preferences. One test writes
 * values through one accessor and reads them through another, one checks how the stored session
 * expiry decides between refresh and expiry, and one checks the minimum-version gate. The first
 * assertion expects no active session, so each test relies on starting from empty preferences.
 */
package app.preference

import com.talnero.app.data.models.MinVersion
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceManagerTest {

    private val preferences = PreferenceManager(RuntimeEnvironment.getApplication())

    @Test
    fun valuesWrittenUnderOneNameAreReadUnderTheOther() {
        // The new-filter alert flag is expected to switch on both the active session and the
        // grid-update prompt.
        assertFalse(preferences.hasActiveSession())
        preferences.setShownNewFilterAlert(true)
        assertTrue(preferences.hasActiveSession())
        assertTrue(preferences.shouldShowGridUpdate())

        preferences.setProfilePushToken("session-1")
        assertEquals("session-1", preferences.getSessionTokenValue())
        assertEquals(mapOf("Open-Session" to "session-1"), preferences.getAuthHeader())

        preferences.saveChatToken(5, "push-5")
        assertEquals("push-5", preferences.getChatTokenById(5))
        // An id with no saved chat token reads back as an empty string, not null.
        assertEquals("", preferences.getChatTokenById(6))

        preferences.saveCurrentProfileId(7)
        // fetchChatToken gives the current profile id as text, so saving 7 yields "7".
        assertEquals(7, preferences.fetchChatToken()?.toInt())

        preferences.setGroupChatNotificationUpdate(true)
        preferences.setSparkBankClicked(true)
        // These two setters mark the card and chat tutorials as shown, while the grid one stays
        // unset.
        assertTrue(preferences.hasShownCardTutorial())
        assertFalse(preferences.hasShownGridTutorial())
        assertTrue(preferences.hasShownChatTutorial())
        preferences.resetTutorials()
        assertFalse(preferences.hasShownCardTutorial())

        preferences.clearSession()
        assertFalse(preferences.hasActiveSession())
        assertEquals(null, preferences.getCurrentProfileId())
    }

    @Test
    fun tokenExpiryDecidesBetweenRefreshAndExpired() {
        // A future expiry is refreshable and not expired, and a past one flips both answers. Text
        // that does not parse as a date is not refreshable.
        preferences.saveTokenExpiration(DateTime.now().plusDays(1).toString())
        assertTrue(preferences.getShouldRefreshAuthToken())
        assertFalse(preferences.hasTokenExpire())

        preferences.saveTokenExpiration(DateTime.now().minusMinutes(1).toString())
        assertFalse(preferences.getShouldRefreshAuthToken())
        assertTrue(preferences.hasTokenExpire())

        preferences.saveTokenExpiration("not a date")
        assertFalse(preferences.getShouldRefreshAuthToken())
    }

    @Test
    fun minimumVersionAboveThisBuildRequiresAnUpdate() {
        // The update check switches between 349 and 350, the number SessionHeadersTest expects at
        // the end of the User-Agent.
        assertTrue(MinVersion(350, 0).requiresUpdate())
        assertFalse(MinVersion(349, 0).requiresUpdate())
        preferences.saveMinimumVersion(MinVersion(350, 0))
        assertEquals(350, preferences.getMinVersion()?.version)
        assertFalse(preferences.canUpdateMinimumVersion())
    }
}
