package com.talnero.app.data.models

import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.ProfileWithRelations

/** What the share-profile screen shows for the solo and the partner profile. */
data class ShareProfileOptions(
    val soloProfile: ProfileWithRelations?,
    val partnerProfile: ProfileWithRelations?,
    val currentProfileMode: ProfileMode,
    val unclaimedMember: Member?,
    val claimedMember: Member?,
    val currentAccount: Account,
    val isSoloProfileCurrentProfile: Boolean,
    val isPartnerProfileCurrentProfile: Boolean,
    val soloIsComplete: Boolean,
    val partnerIsComplete: Boolean,
    val partnerInvite: Invite? = null
)
