/*
 * Declares the contract for a preference store holding session and auth tokens, login state and
 * count, the current profile, per-profile push tokens, connections and group-chat stamps, the chat
 * token and sender, tutorial and help flags, and review and minimum-version data. Most getters
 * pair with a save or set method that writes the value they read back. The default methods near
 * the end forward to abstract members under other names, so an implementation supplies only the
 * abstract ones. Several of these defaults are overloads, told apart from the abstract members by
 * parameter count or type.
 */
package app.preference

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

interface PreferenceManagerInterface {
    fun getSessionToken(): String?
    fun getCurrentProfileId(): Int?
    fun getLoginInfo(): LoginInfo?
    fun getBlockedCountryList(): List<String>
    /**
     * Unlike getSessionToken and getAccessToken, getToken, getChatSender and getUUidSession return
     * non-null values, so an implementation must return something even before anything has been
     * saved.
     */
    fun getToken(): String
    fun getChatSender(): Sender
    fun getUUidSession(): UuidSession
    fun getAccessToken(): AccessToken?


    fun getRelationShipFilter(): RelationshipFilter
    /**
     * getRelationShipFilter is non-null too, so a filter must be available before the first
     * saveRelationshipFilter call.
     */
    fun saveRelationshipFilter(filter: RelationshipFilter)
    /**
     * Connections are stored per profile id, and saveConnections writes the list that
     * getConnections returns for the same id.
     */
    fun getConnections(profileId: Int): List<Profile>
    fun saveConnections(
        profileId: Int,
        connections: List<Profile>
    )

    fun getProfilePushToken(profileId: Int): String

    fun saveBlockedCountryList(response: List<String>)
    fun saveCurrentProfileId(profileId: Int)
    fun setSparkBankClicked(clicked: Boolean)


    fun clearSession()
    fun isLoggedIn(): Boolean
    fun setUserLoggedIn(status: Boolean)
    fun getAuthHeader(): Map<String, String>


    fun setProfilePushToken(profileId: Int, token: String)

    fun saveLoginInfo(phone: LoginInfo?)

    fun setShowSignUpHelp(helpType: String, status: Boolean)


    fun shouldShowSignUpHelp(helpType: String): Boolean
    fun hasClickedSparkBank(): Boolean
    fun saveChatToken(chatId: String, chatToken: String)

    fun getChatToken(): ChatToken?

    fun saveChatSender(sender: Sender)
    /**
     * Kotlin picks between the saveChatSender overloads by argument type, a Sender or a String.
     */
    fun saveChatSender(sender: String)


    fun setToken(token: String)
    fun saveTokenExpiration(tokenExpiration: String)


    fun getTokenExpiration(): String?

    fun getReview(): Review
    fun shouldShowReview(): Boolean

    fun setShownNewFilterAlert(clicked: Boolean)
    fun hasShownNewFilterAlert(): Boolean

    fun saveSessionToken(sessionToken: String)

    fun resetTutorials()
    fun hasShownCardTutorial(): Boolean
    fun hasShownGridTutorial(): Boolean
    fun hasShownChatTutorial(): Boolean
    fun setHasShownCardTutorial(value: Boolean)
    fun setHasShownGridTutorial(value: Boolean)
    fun setHasShownChatTutorial(value: Boolean)

    fun setTutorialAsShown()

    /**
     * Group-chat stamps are kept per profile id and read back as Strings;
     * resetLastGroupChatLastUpdate takes one profile id, and a no-argument overload is declared at
     * the end.
     */
    fun setGroupChatLastUpdate(profileId: Int)
    fun getGroupChatLastUpdate(profileId: Int): String

    fun resetLastGroupChatLastUpdate(profileId: Int)
    fun setHasShownGridUpdate(clicked: Boolean)

    fun shouldShowGridUpdate(agreedToRule: DateTime): Boolean
    fun setGroupChatNotificationUpdate(profileId: Int)
    fun getGroupChatNotificationUpdate(profileId: Int): String

    fun saveMinimumVersion(minVersion: MinVersion)
    fun getMinVersion(): MinVersion?
    fun canUpdateMinimumVersion(): Boolean
    fun hasTokenExpire(): Boolean
    fun getLoginCount(): Int
    fun incrementLoginCount()
    fun setUserNotificationShown()
    fun isUserNotificationShown(): Boolean
    fun setLoginViaInvite(value: Boolean)
    fun getLoginViaInvite(): Boolean
    /**
     * A call to setShownShareProfile() passes true; Kotlin does not let an overriding
     * implementation declare its own default, so this default holds for every implementation.
     */
    fun setShownShareProfile(shown: Boolean = true)
    fun hasShownShareProfile(): Boolean
    fun saveReviewInfo(review: Review)
    fun saveUuidSession(uuidSession: UuidSession)
    fun isUuidSessionValid(): Boolean

    /*
     * The names the callers use for the values above, each kept under the same key as the member
     * it stands for.
     */
    fun hasActiveSession(): Boolean = isLoggedIn()
    /**
     * This no-argument overload returns isLoggedIn and does not call the DateTime version above.
     */
    fun shouldShowGridUpdate(): Boolean = isLoggedIn()
    fun getSessionTokenValue(): String? = getSessionToken()
    fun setProfilePushToken(token: String) = saveSessionToken(token)
    fun fetchChatToken(): String? = getCurrentProfileId()?.toString()
    /**
     * Kotlin tells this saveChatToken apart from the abstract one by its Int first parameter.
     */
    fun saveChatToken(profileId: Int, pushToken: String) = setProfilePushToken(profileId, pushToken)
    fun getChatTokenById(profileId: Int): String = getProfilePushToken(profileId)
    fun getConnectionName(profileId: Int): String = getGroupChatNotificationUpdate(profileId)
    fun setUserNotificationShown(shown: Boolean) = setHasShownGridTutorial(shown)
    fun setGroupChatNotificationUpdate(shown: Boolean) = setHasShownCardTutorial(shown)
    fun setReview(review: Review) = saveReviewInfo(review)
    fun setPreferenceFlag(helpType: String, status: Boolean) = setShowSignUpHelp(helpType, status)
    fun loadChatToken(): ChatToken? = getChatToken()

    /** True while the session token has not yet expired, so it can still be refreshed. */
    fun getShouldRefreshAuthToken(): Boolean

    /** Clears the last-update stamp of every profile. */
    fun resetLastGroupChatLastUpdate()
}
