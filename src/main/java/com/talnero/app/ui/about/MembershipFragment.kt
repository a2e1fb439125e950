/*
 * Back-navigable fragment that inflates the membership layout and adds no behavior of its own.
 */
package com.talnero.app.ui.about

import com.talnero.R
import com.talnero.app.ui.DefaultFragmentWithBackNavigation

class MembershipFragment : DefaultFragmentWithBackNavigation(R.layout.open_fragment_membership) {}
