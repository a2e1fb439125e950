package com.talnero.app.ui

/** Posted when the membership badge of a profile is tapped. */
class MembershipBadgeClickedEvent
