/*
 * Row labels for a selection sheet and an optional callback receiving the tapped row index.
 */
package com.talnero.app.ui.custom.snippets

data class BottomSelectOption(
	val list: List<String>,
	val onItemClicked: ((Int) -> Unit)? = null
)
