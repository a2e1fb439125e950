package com.talnero.app.utils

/** The screen the footer serves, which decides the buttons it shows. */
enum class FooterStates {
    GRID_STATE, CONVERSATION_STATE, CHAT_STATE, CARD_STATE, PREVIEW_PROFILE_STATE, VIEW_PROFILE_STATE,
    EDIT_STATE, EDIT_STATE_NO_ACTION, AUTHENTICATED_SETUP_STATE, NO_STATE
}
