/*
 * Shows one profile card, solo or partnered, and wires its buttons to callbacks in a
 * ShareProfileLayoutOptions. bindProfile stores the options and fills text, photo and status
 * overlay from the profile and account. It then runs setupSoloViews or setupPartnerViews and a
 * finish/edit step, and with no profile resets the card to an empty add-profile state. Listeners
 * here and in the sibling listener classes read the stored options at tap time through the
 * companion accessor, so bindProfile must run before any tap. Views are reused between binds, and
 * each step overwrites only what it touches.
 */
package com.talnero.app.ui.profile.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ids.ViewIds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talnero.R
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.database.entities.ProfileWithRelations
import com.talnero.app.data.database.entities.combinedAgeGenderOrientation
import com.talnero.app.data.database.entities.combinedDisplayName
import com.talnero.app.data.database.entities.profileMode
import com.talnero.app.data.database.entities.profilePhoto
import com.talnero.app.data.database.entities.receivedInvites
import com.talnero.app.data.database.entities.hasReceivedPendingInvites
import com.talnero.app.data.database.entities.isBanned
import com.talnero.app.data.database.entities.isStrike
import com.talnero.app.data.database.entities.isSuspended
import com.talnero.app.data.database.entities.isWarning
import com.talnero.app.data.database.entities.partnerYetToClaimMember
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.data.models.ShareProfileLayoutOptions
import com.talnero.app.di.OpenApp
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.ProfileResources

class ShareProfileLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Set on every bindProfile; reading it earlier throws because it is lateinit. Each callback in
     * it is called with ?.invoke, so a null callback makes its tap do nothing.
     */
    private lateinit var shareProfileActionOptions: ShareProfileLayoutOptions

    init {
        // Inflates the card's children into this layout with attachToRoot true, which is what lets
        // every findViewById below find them.
        LayoutInflater.from(context).inflate(R.layout.open_share_profile_layout, this, true)
    }

    /**
     * Binds one profile, or none when relations is null. thisProfileMode, not the profile's own
     * mode, picks solo or partner views and the placeholder image. Order matters: later steps
     * overwrite button text, listeners and visibility set by earlier ones.
     */
    fun bindProfile(
        relations: ProfileWithRelations?,
        isCurrentProfile: Boolean,
        account: Account,
        isProfileCompleted: Boolean,
        mResourceUtil: ProfileResources,
        unclaimedMember: Member? = null,
        claimedMember: Member? = null,
        thisProfileMode: ProfileMode,
        shareProfileOptions: ShareProfileLayoutOptions = ShareProfileLayoutOptions()
    ) {
        val shareProfileLayout: LinearLayout = findViewById(ViewIds.shareProfileLayout)
        // Disabled first and enabled below only for the current profile, so a null or non-current
        // profile leaves it disabled.
        shareProfileLayout.setEnabled(false)

        val isBanned = account.isBanned
        shareProfileActionOptions = shareProfileOptions

        // Only this disabling keeps a banned account from deleting, since the delete listener has
        // no ban check of its own.
        findViewById<Button>(ViewIds.btnDeleteProfile).setEnabled(!isBanned)

        // Clears the status icon and the card's own tap handler so nothing from a previous bind
        // survives unless it is set again below.
        findViewById<ImageView>(ViewIds.iconStatus).setImageBitmap(null)
        setOnClickListener(null)
        relations?.run {
            shareProfileLayout.setEnabled(isCurrentProfile)
            // A tap on a finished profile that is not the current one makes it current.
            if (this.profile.finished == true && !isCurrentProfile) this@ShareProfileLayout.setOnClickListener {
                shareProfileActionOptions.setCurrentProfile?.invoke(this.profile.id)
            }

            // In partner mode this title is replaced by fixed text in setupPartnerViews, which
            // runs later.
            findViewById<TextView>(ViewIds.profileMode).setText(mResourceUtil.getProfileTitleRes(this.profileMode))
            findViewById<TextView>(ViewIds.ageOrientationGender).setText(this.combinedAgeGenderOrientation)
            findViewById<TextView>(ViewIds.displayName).text = this.combinedDisplayName
            // With no username the previous text stays; it is cleared only by the no-profile reset
            // or clearProfileViews.
            this.profile.username?.apply { findViewById<TextView>(ViewIds.userName).setText(this.value) }
            // Checked means hidden: visible false checks the switch, while true or null leaves it
            // unchecked.
            findViewById<SwitchCompat>(ViewIds.switchProfileVisibility).isChecked = !(this.profile.visible ?: false)

            // The blank image for the mode goes in first, so it remains when there is no photo and
            // until Glide finishes its asynchronous load.
            findViewById<ImageView>(ViewIds.profileImage).setImageResource(
                mResourceUtil.getBlankImageRes(
                    thisProfileMode
                )
            )
            this.profilePhoto?.run {
                // DiskCacheStrategy.ALL keeps both the fetched source and the center-cropped
                // result on disk.
                RequestManagerProvider.getRequestManager(context).load(this).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(findViewById<ImageView>(ViewIds.profileImage))
            }

            // Status precedence is banned, strike, suspended, warning, hidden, then active, and
            // the first true one wins. Example: an account that is both strike and suspended gets
            // the time-out overlay.
            if (account.isBanned) {
                findViewById<ImageView>(ViewIds.profileImageStatus).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.profileImageStatus).setImageResource(R.drawable.ic_overlay_suspended)

                findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_suspended)
                findViewById<TextView>(ViewIds.statusMessage).visibility = View.VISIBLE
            } else if (account.isStrike) {
                findViewById<ImageView>(ViewIds.profileImageStatus).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.profileImageStatus).setImageResource(R.drawable.ic_overlay_time_out)
                findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_time_out)
                findViewById<TextView>(ViewIds.statusMessage).visibility = View.VISIBLE
            } else if (account.isSuspended) {
                findViewById<ImageView>(ViewIds.profileImageStatus).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.profileImageStatus).setImageResource(R.drawable.ic_overlay_suspended)
                findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_suspended)
                findViewById<TextView>(ViewIds.statusMessage).visibility = View.VISIBLE
            } else if (account.isWarning) {
                // A warning leaves the status views as they are
            } else if (this.profile.visible == false) {
                findViewById<ImageView>(ViewIds.profileImageStatus).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.profileImageStatus).setImageResource(R.drawable.ic_overlay_hidden)
                findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_hidden)
                findViewById<TextView>(ViewIds.statusMessage).visibility = View.VISIBLE
                // Only the hidden case sets the message text; the other statuses show whatever
                // text the message view already holds.
                findViewById<TextView>(ViewIds.statusMessage).text = context.getString(R.string.hidden_message)
            } else {
                // Also hides the add button; later steps show it again when a profile needs it.
                showActiveStatusViews()
            }

            // Only finished == false enters here; a null finished is handled by the later
            // finish/edit step, which runs on every bind.
            if (this.profile.finished == false) {
                findViewById<Button>(ViewIds.btnAddProfile).visibility = View.VISIBLE
                findViewById<Button>(ViewIds.btnAddProfile).setText(R.string.finish_profile)
                findViewById<LinearLayout>(ViewIds.bottomActionLayout).visibility = View.VISIBLE

                findViewById<Button>(ViewIds.btnAddProfile).setOnClickListener {
                    // isBanned is captured at bind time, so a ban that starts after binding does
                    // not block this tap until the next bind.
                    if (!isBanned) {
                        this@ShareProfileLayout.shareProfileActionOptions.finishProfile?.invoke()
                    }
                }
                findViewById<LinearLayout>(ViewIds.bottomActionLayout).visibility = View.VISIBLE
            }

            // The visibility listener receives the ban flag and does its own check before calling
            // back.
            findViewById<SwitchCompat>(ViewIds.switchProfileVisibility).setOnClickListener(
                ProfileVisibilityClickListener(
                    this,
                    this@ShareProfileLayout,
                    isCurrentProfile,
                    mResourceUtil,
                    thisProfileMode,
                    account,
                    isBanned
                )
            )

            findViewById<Button>(ViewIds.btnDeleteProfile).setOnClickListener(
                DeleteProfileClickListener(
                    this,
                    this@ShareProfileLayout,
                    isCurrentProfile,
                    mResourceUtil,
                    thisProfileMode,
                    account,
                    isBanned
                )
            )
        }

        // Solo and partner setup run on every bind, including a null profile, and may set button
        // text and listeners that the steps below then replace.
        if (thisProfileMode == ProfileMode.SOLO) setupSoloViews(
            relations, isBanned
        )
        else setupPartnerViews(relations, account, unclaimedMember, claimedMember, isBanned, isProfileCompleted)

        // Runs when there is no profile or finished is false or null. Otherwise a finished but
        // incomplete profile gets the edit label and the incomplete icon, and a finished,
        // completed profile keeps what the mode setup chose.
        if (relations?.profile?.finished != true) {
            findViewById<Button>(ViewIds.btnAddProfile).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.btnAddProfile).setText(R.string.finish_profile)
            findViewById<Button>(ViewIds.btnAddProfile).setOnClickListener {
                if (!isBanned) shareProfileActionOptions.finishProfile?.invoke()
            }
            findViewById<LinearLayout>(ViewIds.bottomActionLayout).visibility = View.VISIBLE
        } else if (!isProfileCompleted) {
            findViewById<Button>(ViewIds.btnAddProfile).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.btnAddProfile).setText(R.string.edit_profile)
            findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_incomplete)
            // Sets the icon width to 110dp converted to pixels; no requestLayout is made here, so
            // the width takes effect on the next layout pass.
            findViewById<ImageView>(ViewIds.iconStatus).layoutParams.width = AppUtils.dpToPx(110)
            findViewById<Button>(ViewIds.btnAddProfile).setOnClickListener {
                // This edit tap has no ban check.
                shareProfileActionOptions.finishProfile?.invoke()
            }
            findViewById<LinearLayout>(ViewIds.bottomActionLayout).visibility = View.VISIBLE
        }

        // From here on only the no-profile case runs, resetting the card to empty over the mode
        // setup's work. Example, partner mode with no profile: setupPartnerViews labels the button
        // invite partner, the step above relabels it finish, and the reset below makes it add
        // partner.
        if (relations != null) return

        showActiveStatusViews()
        showFinishProfileButton()
        findViewById<ImageView>(ViewIds.profileImage).setImageBitmap(null)
        findViewById<ImageView>(ViewIds.profileImageStatus).setImageBitmap(null)
        findViewById<TextView>(ViewIds.ageOrientationGender).setText(null)
        findViewById<TextView>(ViewIds.userName).setText(null)
        findViewById<TextView>(ViewIds.displayName).setText(null)
        findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.color.colorWhite)
        findViewById<SwitchCompat>(ViewIds.switchProfileVisibility).isEnabled = false
        findViewById<SwitchCompat>(ViewIds.switchProfileVisibility).isChecked = false
        // Hides the pending panel even when setupPartnerViews has just shown it; received invites
        // are shown again at the end.
        findViewById<RelativeLayout>(ViewIds.pendingLayout).visibility = View.GONE
        // Replaces the finish text set just above with the add text for this mode. The listener
        // is replaced with the add action for this mode.
        findViewById<Button>(ViewIds.btnAddProfile).setText(
            if (thisProfileMode == ProfileMode.SOLO) R.string.add_solo_profile else R.string.add_partner_profile
        )
        findViewById<Button>(ViewIds.btnAddProfile).setOnClickListener {
            if (!isBanned) {
                if (thisProfileMode == ProfileMode.SOLO) shareProfileActionOptions.addASoloProfile?.invoke()
                else shareProfileActionOptions.addPartnerProfile?.invoke()
            }
        }
        // Re-shows received invites, whose panel the reset above hid.
        if (thisProfileMode == ProfileMode.PARTNER && account.hasReceivedPendingInvites()) {
            showReceivedInvitesViews(account, isBanned)
        }
    }

    /**
     * Puts the card into the same empty state as bindProfile's no-profile reset. It replaces only
     * the add button's listener, with finish, and leaves the card's tap handler and the switch and
     * delete listeners from the last bind in place. A finish tap reads the stored options, so
     * bindProfile must have run at least once.
     */
    fun clearProfileViews() {
        showActiveStatusViews()
        showFinishProfileButton()
        findViewById<ImageView>(ViewIds.profileImage).setImageBitmap(null)
        findViewById<ImageView>(ViewIds.iconStatus).setImageBitmap(null)
        findViewById<ImageView>(ViewIds.profileImageStatus).setImageBitmap(null)
        findViewById<TextView>(ViewIds.ageOrientationGender).setText(null)
        findViewById<TextView>(ViewIds.userName).setText(null)
        findViewById<TextView>(ViewIds.displayName).setText(null)
        findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.color.colorWhite)
        findViewById<SwitchCompat>(ViewIds.switchProfileVisibility).isEnabled = false
        findViewById<SwitchCompat>(ViewIds.switchProfileVisibility).isChecked = false
        findViewById<RelativeLayout>(ViewIds.pendingLayout).visibility = View.GONE
    }

    /**
     * Picks one partner state in this order and returns after the first match: an invite sent to
     * unclaimedMember, invites received by the account, no profile or a partner yet to claim, a
     * completed profile, and otherwise an incomplete one.
     */
    private fun setupPartnerViews(
        relations: ProfileWithRelations?,
        account: Account,
        unclaimedMember: Member?,
        claimedMember: Member?,
        isBanned: Boolean,
        isProfileCompleted: Boolean
    ) {
        findViewById<ImageView>(ViewIds.imgPartner).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.imgSolo).visibility = View.GONE
        // Fixed text overwrites the resource title that bindProfile set earlier.
        findViewById<TextView>(ViewIds.profileMode).text = "Partnered Profile"

        // A non-null invite implies unclaimedMember is non-null, which lets the lines below use it
        // directly.
        if (unclaimedMember?.invite != null) {
            findViewById<RelativeLayout>(ViewIds.pendingLayout).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.iconStatus).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_pending)
            findViewById<TextView>(ViewIds.pendingInviteInfo).text =
                context.getString(R.string.invite_pending_info, unclaimedMember.display_name)
            findViewById<Button>(ViewIds.btnResendInvite).visibility = View.VISIBLE
            // Resend and cancel serve the outgoing invite; ignore is only used for received
            // invites, so it is hidden.
            findViewById<Button>(ViewIds.btnIgnoreInvite).visibility = View.GONE
            findViewById<ImageView>(ViewIds.pendingInvitePic).setImageResource(R.mipmap.profile_image_placeholder)

            findViewById<Button>(ViewIds.btnCancelInvite).setOnClickListener {
                if (!isBanned) {
                    shareProfileActionOptions.cancelInviteSent?.invoke(unclaimedMember.id)
                }
            }
            // Resend reuses attemptToPairWith with the whole member, not just its id.
            findViewById<Button>(ViewIds.btnResendInvite).setOnClickListener {
                if (!isBanned) {
                    shareProfileActionOptions.attemptToPairWith?.invoke(unclaimedMember)
                }
            }

            return
        }

        // Received invites reach this branch only when no outgoing invite was found above.
        if (account.hasReceivedPendingInvites()) {
            showReceivedInvitesViews(account, isBanned)
            return
        }

        // A null relations means no profile yet; a true partnerYetToClaimMember() result gets the
        // same invite-partner state.
        if (relations == null || relations.partnerYetToClaimMember()) {
            findViewById<Button>(ViewIds.btnAddProfile).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.statusMessage).visibility = View.VISIBLE
            findViewById<SwitchCompat>(ViewIds.switchProfileVisibility).isEnabled = true
            findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_active)
            findViewById<Button>(ViewIds.btnAddProfile).setText(R.string.invite_partner_to_join)
            findViewById<ImageView>(ViewIds.pendingInvitePic).setImageBitmap(null)
            findViewById<TextView>(ViewIds.statusMessage).text =
                OpenApp.getInstance().getString(R.string.invite_partner_info)
            // When banned no listener is set, so the button keeps whatever listener it already
            // had; in the no-profile case bindProfile's later steps replace it.
            if (!isBanned) {
                findViewById<Button>(ViewIds.btnAddProfile).setOnClickListener {
                    shareProfileActionOptions.invitePartner?.invoke()
                }
            }

            return
        }

        if (isProfileCompleted) {
            findViewById<ImageView>(ViewIds.iconStatus).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_active)
            findViewById<RelativeLayout>(ViewIds.pendingLayout).visibility = View.VISIBLE
            // The button is relabelled un_partner and then hidden, along with cancel, ignore and
            // the picture, so only the partner text shows.
            findViewById<Button>(ViewIds.btnResendInvite).setText(R.string.un_partner)
            findViewById<Button>(ViewIds.btnResendInvite).visibility = View.GONE
            findViewById<Button>(ViewIds.btnCancelInvite).visibility = View.GONE
            findViewById<Button>(ViewIds.btnIgnoreInvite).visibility = View.GONE
            findViewById<TextView>(ViewIds.pendingInviteInfo).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.pendingInvitePic).visibility = View.GONE
            // With no claimedMember the info text keeps whatever it held before.
            claimedMember?.run {
                findViewById<TextView>(ViewIds.pendingInviteInfo).text =
                    context.getString(R.string.confirmed_partner, this.display_name)
            }
        } else {
            // When called from bindProfile this label never survives: relations is non-null here
            // and the profile is not completed, so bindProfile's next step sets finish (if
            // unfinished) or edit, and shows the bottom bar this branch hides.
            findViewById<Button>(ViewIds.btnAddProfile).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.btnAddProfile).setText(R.string.add_partner_profile)
            if (!isBanned) {
                findViewById<Button>(ViewIds.btnAddProfile).setOnClickListener {
                    shareProfileActionOptions.addPartnerProfile?.invoke()
                }
            }
            findViewById<LinearLayout>(ViewIds.bottomActionLayout).visibility = View.GONE
        }
    }

    /**
     * Turns the pending panel into an accept, ignore and decline prompt for the account's received
     * invite, reusing the resend and cancel buttons as accept and decline. With receivedInvites
     * null only the panel and pending icon are shown, and the texts stay as they were.
     */
    private fun showReceivedInvitesViews(account: Account, isBanned: Boolean) {
        findViewById<Button>(ViewIds.btnAddProfile).visibility = View.GONE
        findViewById<RelativeLayout>(ViewIds.pendingLayout).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.pendingInvitePic).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.iconStatus).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_pending)

        account.receivedInvites?.run {
            findViewById<TextView>(ViewIds.pendingInviteInfo).text =
                context.getString(R.string.invite_received_info, this.member_display_name)
            findViewById<Button>(ViewIds.btnResendInvite).setText(R.string.accept)

            // Listeners are set only when not banned, so the flag each one receives is always
            // false; a banned account keeps whatever listeners the buttons already had.
            if (!isBanned) {
                findViewById<Button>(ViewIds.btnResendInvite)
                    .setOnClickListener(AcceptInviteClickListener(this, this@ShareProfileLayout, isBanned))
                findViewById<Button>(ViewIds.btnIgnoreInvite)
                    .setOnClickListener(IgnoreInviteClickListener(this, this@ShareProfileLayout, isBanned))
                findViewById<Button>(ViewIds.btnCancelInvite)
                    .setOnClickListener(DeclineInviteClickListener(this, this@ShareProfileLayout, isBanned))
            }

            findViewById<Button>(ViewIds.btnCancelInvite).setText(R.string.decline)
        }
    }

    /**
     * Shows the solo icon; with a profile nothing else changes here. With no profile it sets up an
     * add-solo button and hides the bottom bar, but bindProfile then shows that bar again and
     * re-sets the same label and listener in its no-profile reset.
     */
    private fun setupSoloViews(relations: ProfileWithRelations?, isBanned: Boolean) {
        findViewById<ImageView>(ViewIds.imgPartner).visibility = View.GONE
        findViewById<ImageView>(ViewIds.imgSolo).visibility = View.VISIBLE
        if (relations == null) {
            findViewById<ImageView>(ViewIds.imgPartner).visibility = View.GONE
            findViewById<ImageView>(ViewIds.imgSolo).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.btnAddProfile).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.btnAddProfile).setText(R.string.add_solo_profile)
            findViewById<Button>(ViewIds.btnAddProfile).setOnClickListener {
                if (!isBanned) {
                    shareProfileActionOptions.addASoloProfile?.invoke()
                }
            }
            findViewById<LinearLayout>(ViewIds.bottomActionLayout).visibility = View.GONE

            requestLayout()
        }
    }

    /**
     * Resets status views to the active look and hides the add button and status message; callers
     * that need the button show it afterwards, as bindProfile's reset does through
     * showFinishProfileButton.
     */
    private fun showActiveStatusViews() {
        findViewById<ImageView>(ViewIds.iconStatus).setImageResource(R.mipmap.icon_status_active)

        findViewById<SwitchCompat>(ViewIds.switchProfileVisibility).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.profileImageStatus).visibility = View.GONE
        findViewById<TextView>(ViewIds.statusMessage).text = null
        findViewById<TextView>(ViewIds.statusMessage).visibility = View.GONE
        findViewById<Button>(ViewIds.btnAddProfile).visibility = View.GONE
    }

    /**
     * Shows the add button as finish profile along with the bottom bar; the tap has no ban check
     * and reads the stored options at tap time.
     */
    private fun showFinishProfileButton() {
        findViewById<Button>(ViewIds.btnAddProfile).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.btnAddProfile).setText(R.string.finish_profile)
        findViewById<LinearLayout>(ViewIds.bottomActionLayout).visibility = View.VISIBLE

        findViewById<Button>(ViewIds.btnAddProfile).setOnClickListener {
            shareProfileActionOptions.finishProfile?.invoke()
        }

        findViewById<LinearLayout>(ViewIds.bottomActionLayout).visibility = View.VISIBLE
    }

    companion object {
        /**
         * Gives the listener classes in this package access to the private options; it throws if
         * called before the first bindProfile, because the field is lateinit.
         */
        fun getShareProfileActionOptions(layout: ShareProfileLayout): ShareProfileLayoutOptions {
            return layout.shareProfileActionOptions
        }
    }
}
