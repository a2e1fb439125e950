package com.talnero.app.data.models

import com.talnero.app.data.database.entities.Member

/** The actions of one share-profile card; a null action makes its button do nothing. */
data class ShareProfileLayoutOptions(
    var finishProfile: (() -> Unit)? = null,
    var cancelInviteSent: ((Int) -> Unit)? = null,
    var attemptToPairWith: ((Member) -> Unit)? = null,
    var invitePartner: (() -> Unit)? = null,
    var addPartnerProfile: (() -> Unit)? = null,
    var addASoloProfile: (() -> Unit)? = null,
    var deleteProfile: ((Int) -> Unit)? = null,
    var updateProfileVisibility: ((Int, Boolean) -> Unit)? = null,
    var respondToInvite: ((Int, String) -> Unit)? = null,
    var setCurrentProfile: ((Int) -> Unit)? = null
)
