package com.talnero.app.utils

/** The help pages of the sign-up and profile screens. */
enum class SignUpHelp { PROFILE_INFO_HELP, PREFERENCE_HELP, BOUNDARY_HELP, SHARE_PROFILE_HELP, RULES_HELP, CONNECTION_HELP }
