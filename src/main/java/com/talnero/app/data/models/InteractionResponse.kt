/*
 * Maps an interaction's relationship string to yes/no checks and to an InteractionStatus. The
 * checks compare the raw string exactly, but status() lowercases it first with the default locale,
 * so "MATCHED" still gives MATCHED there.
 */
package com.talnero.app.data.models

import com.talnero.app.utils.InteractionStatus
import java.util.Locale

fun InteractionResponse.liked() : Boolean = relationship == "liked"

fun InteractionResponse.likedByPassed() : Boolean = relationship == "liked_by_passed"

fun InteractionResponse.likeBySparked() : Boolean = relationship == "sparked_by_passed"

fun InteractionResponse.passed() : Boolean = relationship == "passed"

fun InteractionResponse.likesYou() : Boolean = relationship == "liked_by"

fun InteractionResponse.matched() : Boolean = relationship == "matched"

fun InteractionResponse.sparked() : Boolean = relationship == "sparked"

fun InteractionResponse.sparkedBy() : Boolean = relationship == "sparked_by"

/**
 * Only five strings map directly; any other value, such as "liked_by" or "sparked_by", falls back
 * on the likedBy flag to pick LIKES_YOU or DEFAULT.
 */
fun InteractionResponse.status() = when((relationship as String).toLowerCase(Locale.getDefault())) {
    "passed" -> InteractionStatus.PASSED
    "liked" -> InteractionStatus.LIKED
    "matched" -> InteractionStatus.MATCHED
    "liked_by_passed" -> InteractionStatus.PASSED_LIKE_YOU
    "sparked" -> InteractionStatus.SPARKED
    else -> if (likedBy) InteractionStatus.LIKES_YOU else InteractionStatus.DEFAULT
}
