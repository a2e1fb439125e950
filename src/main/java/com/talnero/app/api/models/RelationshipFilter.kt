package com.talnero.app.api.models

/** Which relationships a profile search or listing takes in; see getList(). */
data class RelationshipFilter(
    val none: Boolean = false,
    val matched: Boolean = false,
    val liked: Boolean = false,
    val passed: Boolean = false,
    val liked_by: Boolean = false
)
