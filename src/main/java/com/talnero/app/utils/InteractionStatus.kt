package com.talnero.app.utils

/** Where the current profile stands with another profile. */
enum class InteractionStatus {
    DEFAULT, LIKED, LIKES_YOU, MATCHED, PASSED, PASSED_LIKE_YOU, SPARKED
}
