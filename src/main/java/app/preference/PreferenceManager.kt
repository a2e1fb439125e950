/*
 * Persists session, login, chat, filter, tutorial, review and version state in one private
 * SharedPreferences file and reads it back for the rest of the app. Plain values use the native
 * putString, putBoolean and putInt. Objects go through the private read and write helpers, which
 * turn them into Gson JSON strings and back. Per-profile values use a key prefix with the profile
 * id appended. Every change is committed with apply(), so later reads through this instance see it
 * at once while the disk write happens in the background.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.Sender
import com.talnero.app.data.models.AccessToken
import com.talnero.app.data.models.ChatToken
import com.talnero.app.data.models.LoginInfo
import com.talnero.app.data.models.MinVersion
import com.talnero.app.data.models.Review
import com.talnero.app.data.models.UuidSession
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * PreferenceManagerInterface on the app's SharedPreferences. Objects are stored as Gson JSON.
 */
class PreferenceManager(context: Context) : PreferenceManagerInterface {

    /**
     * MODE_PRIVATE limits the file to this app. The file name is a public constant, so other code
     * can reach the same store by that name.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Returns null when the key is absent. A stored string that is not valid JSON for the given
     * type makes Gson throw instead.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        prefs.getString(key, null)?.let { gson.fromJson(it, type) }

    /**
     * A null value stores a null string, which SharedPreferences treats as removing the key, so a
     * later read returns null.
     */
    private fun write(key: String, value: Any?) {
        prefs.edit().putString(key, value?.let { gson.toJson(it) }).apply()
    }

    private fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    private fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    override fun getSessionToken(): String? = prefs.getString(SESSION_TOKEN, null)

    override fun saveSessionToken(sessionToken: String) = putString(SESSION_TOKEN, sessionToken)

    /**
     * contains is checked first because getInt needs a default. Without that check, an unset id
     * and a stored id of 0 would both come back as 0.
     */
    override fun getCurrentProfileId(): Int? =
        if (prefs.contains(CURRENT_PROFILE_ID)) prefs.getInt(CURRENT_PROFILE_ID, 0) else null

    override fun saveCurrentProfileId(profileId: Int) = prefs.edit().putInt(CURRENT_PROFILE_ID, profileId).apply()

    override fun getLoginInfo(): LoginInfo? = read(LOGIN_INFO, LoginInfo::class.java)

    override fun saveLoginInfo(phone: LoginInfo?) = write(LOGIN_INFO, phone)

    /**
     * A TypeToken is needed because a plain List class carries no element type for Gson. With
     * nothing stored, the result is an empty list.
     */
    override fun getBlockedCountryList(): List<String> =
        prefs.getString(BLOCKED_COUNTRIES, null)?.let {
            gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        } ?: emptyList()

    override fun saveBlockedCountryList(response: List<String>) = write(BLOCKED_COUNTRIES, response)

    /**
     * An absent token gives an empty string, never null.
     */
    override fun getToken(): String = prefs.getString(PUSH_TOKEN, "") ?: ""

    override fun setToken(token: String) = putString(PUSH_TOKEN, token)

    /**
     * With nothing stored, a fresh Sender() is returned rather than null.
     */
    override fun getChatSender(): Sender = read(CHAT_SENDER, Sender::class.java) ?: Sender()

    override fun saveChatSender(sender: Sender) = write(CHAT_SENDER, sender)

    /** The sender as JSON text. */
    override fun saveChatSender(sender: String) = putString(CHAT_SENDER, sender)

    override fun getUUidSession(): UuidSession = read(UUID_SESSION, UuidSession::class.java) ?: UuidSession()

    override fun saveUuidSession(uuidSession: UuidSession) = write(UUID_SESSION, uuidSession)

    /**
     * When no session is stored, the default UuidSession() decides the result. Only a loginToken
     * that is not blank counts as valid.
     */
    override fun isUuidSessionValid(): Boolean = getUUidSession().loginToken.isNotBlank()

    /**
     * Null when no session token is stored. The expiration inside the AccessToken may itself be
     * null if it was never saved.
     */
    override fun getAccessToken(): AccessToken? =
        getSessionToken()?.let { AccessToken(it, getTokenExpiration()) }

    override fun getRelationShipFilter(): RelationshipFilter =
        read(RELATIONSHIP_FILTER, RelationshipFilter::class.java) ?: RelationshipFilter()

    override fun saveRelationshipFilter(filter: RelationshipFilter) = write(RELATIONSHIP_FILTER, filter)

    /**
     * The key is the prefix plus the id, for example connections_42 for profile 42, so each
     * profile's list is stored and replaced separately.
     */
    override fun getConnections(profileId: Int): List<Profile> =
        prefs.getString(CONNECTIONS + profileId, null)?.let {
            gson.fromJson<List<Profile>>(it, object : TypeToken<List<Profile>>() {}.type)
        } ?: emptyList()

    override fun saveConnections(profileId: Int, connections: List<Profile>) = write(CONNECTIONS + profileId, connections)

    override fun getProfilePushToken(profileId: Int): String = prefs.getString(PROFILE_PUSH_TOKEN + profileId, "") ?: ""

    override fun setProfilePushToken(profileId: Int, token: String) = putString(PROFILE_PUSH_TOKEN + profileId, token)

    /** The chat tutorial flag: the spark bank is clicked through the chat tutorial. */
    override fun setSparkBankClicked(clicked: Boolean) = setHasShownChatTutorial(clicked)

    override fun hasClickedSparkBank(): Boolean = hasShownChatTutorial()

    /**
     * Removes only the session entries. Login info, push tokens, the relationship filter,
     * tutorials, the review and per-profile keys all stay. The removals share one editor, so they
     * are applied together.
     */
    override fun clearSession() {
        prefs.edit()
            .remove(SESSION_TOKEN)
            .remove(TOKEN_EXPIRATION)
            .remove(LOGGED_IN)
            .remove(CURRENT_PROFILE_ID)
            .remove(UUID_SESSION)
            .remove(CHAT_SENDER)
            .remove(CHAT_TOKEN)
            .apply()
    }

    override fun isLoggedIn(): Boolean = prefs.getBoolean(LOGGED_IN, false)

    override fun setUserLoggedIn(status: Boolean) = putBoolean(LOGGED_IN, status)

    /** The header that account/refresh-token identifies the session by. */
    override fun getAuthHeader(): Map<String, String> =
        getSessionToken()?.let { mapOf(SESSION_HEADER to it) } ?: emptyMap()

    override fun setShowSignUpHelp(helpType: String, status: Boolean) = putBoolean(SIGN_UP_HELP + helpType, status)

    /**
     * Defaults to true, so a help type keeps showing until it is set to false.
     */
    override fun shouldShowSignUpHelp(helpType: String): Boolean = prefs.getBoolean(SIGN_UP_HELP + helpType, true)

    /**
     * Both values are stored as one ChatToken object in a single slot, so saving replaces any
     * earlier token, whatever its chat id.
     */
    override fun saveChatToken(chatId: String, chatToken: String) = write(CHAT_TOKEN, ChatToken(chatId, chatToken))

    override fun getChatToken(): ChatToken? = read(CHAT_TOKEN, ChatToken::class.java)

    override fun saveTokenExpiration(tokenExpiration: String) = putString(TOKEN_EXPIRATION, tokenExpiration)

    override fun getTokenExpiration(): String? = prefs.getString(TOKEN_EXPIRATION, null)

    /**
     * An expiration string that DateTime.parse cannot read is treated the same as having no
     * expiration.
     */
    private fun tokenExpiresAt(): DateTime? = try {
        getTokenExpiration()?.let { DateTime.parse(it) }
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * A missing or unreadable expiration counts as expired. An expiration one hour ahead gives
     * false, and one an hour ago gives true.
     */
    override fun hasTokenExpire(): Boolean = tokenExpiresAt()?.isBeforeNow ?: true

    /**
     * Uses the same parsed time with the opposite default: it gives true only when a readable
     * expiration still lies in the future, and false when the value is missing or unreadable.
     */
    override fun getShouldRefreshAuthToken(): Boolean = tokenExpiresAt()?.isAfterNow ?: false

    override fun getReview(): Review = read(REVIEW, Review::class.java) ?: Review()

    override fun saveReviewInfo(review: Review) = write(REVIEW, review)

    /** After a message was sent and one received, unless declined or put off within the last day. */
    override fun shouldShowReview(): Boolean {
        val review = getReview()
        // All three flags must pass before the reminder check. With remindMeLater set and a time
        // of 10:00 yesterday, adding one day gives 10:00 today, so the review shows again only
        // after that moment.
        return !review.dontShowAgain && review.messageSent && review.messageReceived &&
            (!review.remindMeLater || DateTime(review.time).plusDays(1).isBeforeNow)
    }

    /** The sign-in stores whether a session was given under this name: it is the logged-in flag. */
    override fun setShownNewFilterAlert(clicked: Boolean) = setUserLoggedIn(clicked)

    override fun hasShownNewFilterAlert(): Boolean = isLoggedIn()

    /**
     * Clears the three tutorial flags so each reads as false again. The grid update flag and the
     * sign-up help flags are left as they are.
     */
    override fun resetTutorials() {
        prefs.edit().remove(CARD_TUTORIAL).remove(GRID_TUTORIAL).remove(CHAT_TUTORIAL).apply()
    }

    override fun hasShownCardTutorial(): Boolean = prefs.getBoolean(CARD_TUTORIAL, false)

    override fun hasShownGridTutorial(): Boolean = prefs.getBoolean(GRID_TUTORIAL, false)

    override fun hasShownChatTutorial(): Boolean = prefs.getBoolean(CHAT_TUTORIAL, false)

    override fun setHasShownCardTutorial(value: Boolean) = putBoolean(CARD_TUTORIAL, value)

    override fun setHasShownGridTutorial(value: Boolean) = putBoolean(GRID_TUTORIAL, value)

    override fun setHasShownChatTutorial(value: Boolean) = putBoolean(CHAT_TUTORIAL, value)

    override fun setTutorialAsShown() {
        setHasShownCardTutorial(true)
        setHasShownGridTutorial(true)
        setHasShownChatTutorial(true)
    }

    /**
     * Produces ISO-8601 text in UTC, the form DateTime.toString gives, so the stored times can be
     * read back with DateTime.parse.
     */
    private fun now(): String = DateTime.now(DateTimeZone.UTC).toString()

    override fun setGroupChatLastUpdate(profileId: Int) = putString(GROUP_CHAT_LAST_UPDATE + profileId, now())

    override fun getGroupChatLastUpdate(profileId: Int): String =
        prefs.getString(GROUP_CHAT_LAST_UPDATE + profileId, "") ?: ""

    override fun resetLastGroupChatLastUpdate(profileId: Int) =
        prefs.edit().remove(GROUP_CHAT_LAST_UPDATE + profileId).apply()

    /**
     * Clears the entries for every profile by scanning all stored keys for the prefix. The
     * removals are collected in one editor and applied once.
     */
    override fun resetLastGroupChatLastUpdate() {
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith(GROUP_CHAT_LAST_UPDATE) }.forEach { editor.remove(it) }
        editor.apply()
    }

    override fun setGroupChatNotificationUpdate(profileId: Int) =
        putString(GROUP_CHAT_NOTIFICATION_UPDATE + profileId, now())

    override fun getGroupChatNotificationUpdate(profileId: Int): String =
        prefs.getString(GROUP_CHAT_NOTIFICATION_UPDATE + profileId, "") ?: ""

    override fun setHasShownGridUpdate(clicked: Boolean) = putBoolean(GRID_UPDATE, clicked)

    /** Shown once, to accounts that agreed to the rules before now. */
    override fun shouldShowGridUpdate(agreedToRule: DateTime): Boolean =
        !prefs.getBoolean(GRID_UPDATE, false) && agreedToRule.isBeforeNow

    override fun saveMinimumVersion(minVersion: MinVersion) = write(MIN_VERSION, minVersion)

    override fun getMinVersion(): MinVersion? = read(MIN_VERSION, MinVersion::class.java)

    /**
     * Gives true when no minimum version is stored or when the stored one does not require an
     * update; comparing with != true turns the null case into true.
     */
    override fun canUpdateMinimumVersion(): Boolean = getMinVersion()?.requiresUpdate() != true

    override fun getLoginCount(): Int = prefs.getInt(LOGIN_COUNT, 0)

    /**
     * An unset count reads as 0, so the first call stores 1.
     */
    override fun incrementLoginCount() = prefs.edit().putInt(LOGIN_COUNT, getLoginCount() + 1).apply()

    override fun setUserNotificationShown() = putBoolean(USER_NOTIFICATION_SHOWN, true)

    override fun isUserNotificationShown(): Boolean = prefs.getBoolean(USER_NOTIFICATION_SHOWN, false)

    override fun setLoginViaInvite(value: Boolean) = putBoolean(LOGIN_VIA_INVITE, value)

    override fun getLoginViaInvite(): Boolean = prefs.getBoolean(LOGIN_VIA_INVITE, false)

    override fun setShownShareProfile(shown: Boolean) = putBoolean(SHOWN_SHARE_PROFILE, shown)

    override fun hasShownShareProfile(): Boolean = prefs.getBoolean(SHOWN_SHARE_PROFILE, false)

    /**
     * Each constant is the name a value is stored under. Renaming one leaves values already saved
     * under the old name unread.
     */
    companion object {
        const val PREFERENCES_NAME = "talnero_preferences"
        // SESSION_HEADER is the HTTP header name that getAuthHeader pairs with the stored session
        // token.
        const val SESSION_HEADER = "Open-Session"
        private const val SESSION_TOKEN = "session_token"
        private const val TOKEN_EXPIRATION = "token_expiration"
        private const val LOGGED_IN = "logged_in"
        private const val CURRENT_PROFILE_ID = "current_profile_id"
        private const val LOGIN_INFO = "login_info"
        private const val BLOCKED_COUNTRIES = "blocked_countries"
        private const val PUSH_TOKEN = "push_token"
        // Keys ending in an underscore are prefixes; a profile id or a help type is appended to
        // each before use.
        private const val PROFILE_PUSH_TOKEN = "profile_push_token_"
        private const val CHAT_SENDER = "chat_sender"
        private const val CHAT_TOKEN = "chat_token"
        private const val UUID_SESSION = "uuid_session"
        private const val RELATIONSHIP_FILTER = "relationship_filter"
        private const val CONNECTIONS = "connections_"
        private const val SIGN_UP_HELP = "sign_up_help_"
        private const val REVIEW = "review"
        private const val CARD_TUTORIAL = "card_tutorial"
        private const val GRID_TUTORIAL = "grid_tutorial"
        private const val CHAT_TUTORIAL = "chat_tutorial"
        private const val GROUP_CHAT_LAST_UPDATE = "group_chat_last_update_"
        private const val GROUP_CHAT_NOTIFICATION_UPDATE = "group_chat_notification_update_"
        private const val GRID_UPDATE = "grid_update"
        private const val MIN_VERSION = "min_version"
        private const val LOGIN_COUNT = "login_count"
        private const val USER_NOTIFICATION_SHOWN = "user_notification_shown"
        private const val LOGIN_VIA_INVITE = "login_via_invite"
        private const val SHOWN_SHARE_PROFILE = "shown_share_profile"
    }
}
