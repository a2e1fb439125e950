package com.talnero.app.api

/**
 * Where the app finds its servers: the REST backend, its status document, the chat server (REST
 * and websocket) and the chat media host. All of them default to one host, the Java system
 * property "talnero.host" or this machine; a run or a test may set each field before the APIs are
 * built.
 */
object ServerConfig {
    private val host = System.getProperty("talnero.host", "http://127.0.0.1:8080").trimEnd('/')

    /** Base URL of TalneRoApi and RefreshTokenApi; ends with "/". */
    @JvmField var apiBaseUrl = "$host/"

    /** Absolute URL of the server-status document. */
    @JvmField var statusUrl = "$host/assets/misc/status-2.0.json"

    /** Base URL of ChatApi; ChatApi's paths are absolute, so only scheme, host and port count. */
    @JvmField var chatBaseUrl = "$host/"

    /** The chat server's websocket. */
    @JvmField var chatWebSocketUrl = host.replaceFirst("http", "ws") + "/websocket"

    /** Scheme, host and port of the chat server's avatars and attachments; no trailing "/". */
    @JvmField var chatMediaUrl = host
}
