package com.talnero.app.data.models

/** Posted when the profile's username changes. */
class UserData {
    var user_name: String = ""
    var display_name: String = ""
    var age_orientation_gender: String = ""
}
