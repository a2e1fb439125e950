package com.talnero.app.data.models

/** Posted when the profile's username changes. */
class UserData {
    var user_name: String = ""
}
