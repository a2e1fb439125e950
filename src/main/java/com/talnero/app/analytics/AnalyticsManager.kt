package com.talnero.app.analytics

/**
 * The app's analytics events, sent to the tracker under their lower-case names.
 */
class AnalyticsManager(private val tracker: AnalyticsTracker) {

    enum class AnalyticObject {
        REVIEW_AGREED, REVIEW_DECLINED, REVIEW_POSTPONED, AGREED_TO_NOTIFICATIONS, USER_DELETED,
        ENTERED_PHONE_NUMBER, ENTERED_PIN, FINISHED_BOUNDARIES, FINISHED_FILLING_IN_PROFILE,
        FINISHED_PREFERENCES, VIEWED_WELCOME_SCREEN, SET_USER_ID, FIRST_LOGIN, REPEAT_LOGIN,
        SOLO_PROFILE, PARTNERED_PROFILE, GENDER_IDENTITY, FAILED_DISPLAY_NAME_VALIDATION,
        FAILED_DOB_VALIDATION, FAILED_GENDER_IDENTITY_VALIDATION, FAILED_ORIENTATION_VALIDATION,
        FAILED_PRIMARY_IMAGE_VALIDATION, FAILED_SHOW_ME_WITH_VALIDATION, FAILED_USERNAME_VALIDATION;

        val eventName: String get() = name.lowercase()
    }

    fun logEvent(event: AnalyticObject) = tracker.logEvent(event.eventName)

    fun logEvent(event: AnalyticObject, value: String) = tracker.logEvent(event.eventName, value)

    fun sendEvent(event: AnalyticObject) = logEvent(event)

    fun track(event: AnalyticObject) = logEvent(event)

    fun trackEvent(event: AnalyticObject) = logEvent(event)

    /** The event of a login, by how many logins came before it. */
    fun loginEvent(loginCount: Int): AnalyticObject =
        if (loginCount == 0) AnalyticObject.FIRST_LOGIN else AnalyticObject.REPEAT_LOGIN

    fun setProperty(property: AnalyticObject, value: String) = tracker.setUserProperty(property.eventName, value)

    /** Whether the profile being filled in is a solo one. */
    fun trackBoolean(solo: Boolean) =
        logEvent(if (solo) AnalyticObject.SOLO_PROFILE else AnalyticObject.PARTNERED_PROFILE)

    fun trackGenderIdentity(notMale: Boolean) = logEvent(AnalyticObject.GENDER_IDENTITY, notMale.toString())
}
