/*
 * Wraps a Notification value in a mutable holder.
 */
package com.talnero.app.data.models

class NotificationType(var type: Notification)
