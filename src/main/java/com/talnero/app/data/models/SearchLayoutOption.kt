package com.talnero.app.data.models

/**
 * The header search: whether it shows, and what a tag search, a username search or a cancel does.
 * A screen's search is on unless its option turns it off. The screens name the same callback in
 * several ways; each alias, when given, wins.
 */
class SearchLayoutOption(
    val showSearchLayout: Boolean = false,
    filterWithTags: ((String) -> Unit)? = null,
    val isSearchEnabled: Boolean = true,
    searchWithUserName: ((String) -> Unit)? = null,
    val resetAfterSearch: Boolean = false,
    onCancelSearch: (() -> Unit)? = null,
    val onConnectionsClicked: (() -> Unit)? = null,
    val showProgressBar: Boolean = false,
    onShowTabClicked: (() -> Unit)? = null,
    onTagSearchListener: ((String) -> Unit)? = null,
    onLoadHashtags: ((String) -> Unit)? = null,
    onTagChanged: ((String) -> Unit)? = null,
    onSearchListener: ((String) -> Unit)? = null,
    onRemoveLocationTab: ((String) -> Unit)? = null,
    onUsernameChanged: ((String) -> Unit)? = null
) {
    val filterWithTags: ((String) -> Unit)? = filterWithTags ?: onTagSearchListener ?: onLoadHashtags ?: onTagChanged
    val searchWithUserName: ((String) -> Unit)? = searchWithUserName ?: onSearchListener ?: onRemoveLocationTab ?: onUsernameChanged
    val onCancelSearch: (() -> Unit)? = onCancelSearch ?: onShowTabClicked
}
