package com.talnero.app.services.scarletwebsocket.data

/** The msg of a server frame. */
enum class MessageType { CONNECTED, UPDATED, PING, PONG, RESULT, ADDED, CHANGED, REMOVED, NOTHING }

/** The collection of a "changed" frame. */
enum class ChangeType { STREAM_ROOM_MESSAGES, STREAM_ROOM_CHANGES, NOTHING }

/** The id of a "result" frame. */
enum class ResultType { AUTHENTICATION, NOTHING }

/** The collection of an "added" frame. */
enum class AddedType { USERS, NOTHING }
