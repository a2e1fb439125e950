package com.talnero.app.utils

/** Where the start screen sends the user. */
enum class RouteStates { WELCOME_SCREEN, RULES_SCREEN, SOLO_PARTNERED_SCREEN, DASHBOARD_SCREEN }

/** Where a tapped notification leads. */
enum class NotificationRouteStates { PROFILE_MATCHED_SCREEN, CHAT_VEW_SCREEN, SOLO_PARTNERED_SCREEN, PROFILE_VIEW_PROMPT }
