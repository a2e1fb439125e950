/*
 * Collects the names of selected FMX items, keeping list order.
 */
package com.talnero.app.data.models

fun List<FMX>.getSelectedItems(): List<String> {
    val list = arrayListOf<String>()
    this.forEach {
        if (it.selected) { list.add(it.name) }
    }
    return list
}
