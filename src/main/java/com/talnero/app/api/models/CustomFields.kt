/*
 * Looks up each id's name, skipping unknown ids and keeping list order. An empty list or no
 * matches gives an empty string.
 */
package com.talnero.app.api.models

fun List<Int>.getDisplayName(map: Map<Int, String>): String {
    val names = mutableListOf<String>()
    for (i in this) {
        val name = map[i]
        name?.let { names.add(it) }
    }

    return names.joinToString(" , ")
}
