package com.talnero.app.utils

/** Whether the header shows the signed-in controls. */
enum class AuthenticatedStates { AUTHENTICATED, UNAUTHENTICATED }

/** Where the start screen sends the user. */
enum class RouteStates { WELCOME_SCREEN, RULES_SCREEN, SOLO_PARTNERED_SCREEN, DASHBOARD_SCREEN }

/** Where a tapped notification leads. */
enum class NotificationRouteStates { PROFILE_MATCHED_SCREEN, CHAT_VEW_SCREEN, SOLO_PARTNERED_SCREEN, PROFILE_VIEW_PROMPT }

/** What the footer holds. */
enum class FooterStates {
    GRID_STATE, CONVERSATION_STATE, CHAT_STATE, CARD_STATE, PREVIEW_PROFILE_STATE, VIEW_PROFILE_STATE,
    EDIT_STATE, EDIT_STATE_NO_ACTION, AUTHENTICATED_SETUP_STATE, NO_STATE
}

/** The active tab of the profile tab bar. */
enum class OpenTabState { DEFAULT, PROFILE, PREFERENCES, BOUNDARIES }

/** The sign-up help pages. */
enum class SignUpHelp { PROFILE_INFO_HELP, PREFERENCE_HELP, BOUNDARY_HELP, SHARE_PROFILE_HELP, RULES_HELP, CONNECTION_HELP }
