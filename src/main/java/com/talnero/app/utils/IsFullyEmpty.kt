package com.talnero.app.utils

/**
 * The function form of String.isFullyEmpty(), as most callers write it; null counts as empty.
 */
fun isFullyEmpty(value: String?): Boolean = value?.isFullyEmpty() ?: true
