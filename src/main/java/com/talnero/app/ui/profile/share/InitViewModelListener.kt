package com.talnero.app.ui.profile.share

/**
 * Hands the share-profile screen to the callbacks of this package (CancelInvite, ResendInvite, ...).
 */
class InitViewModelListener(val fragment: ShareProfileFragment)
