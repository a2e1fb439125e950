package com.talnero.app.data.models

import com.talnero.app.api.models.RelationshipFilter

/**
 * The grid footer's filter switches; each reports the filter as changed by the tap.
 */
data class GridSwitchClickEvent(
    val onItemSelect: ((RelationshipFilter) -> Unit)? = null,
    val onKindClicked: ((RelationshipFilter) -> Unit)? = null,
    val onMatchedClicked: ((RelationshipFilter) -> Unit)? = null,
    val onFriendsClicked: ((RelationshipFilter) -> Unit)? = null,
    val onSubscribe: ((RelationshipFilter) -> Unit)? = null
)
