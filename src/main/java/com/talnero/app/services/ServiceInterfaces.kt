package com.talnero.app.services

import app.account.AccountDataSource
import app.account.AppStatusSource
import app.account.AuthDataSource
import app.account.GroupChatApi
import app.account.HashtagRemoteSource
import app.account.PhotoRemoteSource
import app.account.VerifyAccountRemoteSource

/*
 * The view models name the app.account services by these names; the factories hand them the
 * app.account types. Each name is the same type.
 */
typealias AccountServiceInterface = AccountDataSource
typealias AuthenticationServiceInterface = AuthDataSource
typealias ChatServiceInterface = GroupChatApi
typealias HashtagServiceInterface = HashtagRemoteSource
typealias PhotoServiceInterface = PhotoRemoteSource
typealias TalneRoServiceInterface = AppStatusSource
typealias VerificationServiceInterface = VerifyAccountRemoteSource
