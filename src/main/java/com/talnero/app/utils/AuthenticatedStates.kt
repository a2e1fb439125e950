package com.talnero.app.utils

/** Whether the user is signed in with a finished profile. */
enum class AuthenticatedStates { AUTHENTICATED, UNAUTHENTICATED }
