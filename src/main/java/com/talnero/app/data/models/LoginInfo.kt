/*
 * Pairs an optional picked country with a phone number for login.
 */
package com.talnero.app.data.models

import com.talnero.app.ui.custom.countrypicker.Country

class LoginInfo(val country: Country?, val phoneNumber: String)
