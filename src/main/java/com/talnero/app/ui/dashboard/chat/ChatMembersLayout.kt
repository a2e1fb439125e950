/*
 * Builds a chat header that shows the chat's members in a horizontal row, with back and options
 * buttons. setChatMembersLayoutOptions is the entry point. It clears the row, then adds one
 * synthetic entry for an announcement or support chat, or one entry per other profile otherwise,
 * each built by displayView. Member entries and both buttons get throttled click streams handled
 * by ProfileClickObserver, BackClickObserver and OptionsClickObserver. Those observers hold the
 * options object and read its callbacks only when a click arrives. The options menu button is
 * hidden for announcement and support chats.
 */
package com.talnero.app.ui.dashboard.chat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talnero.R
import com.talnero.app.data.database.entities.ChatProfile
import com.talnero.app.data.database.entities.getOtherProfilesInThisChat
import com.talnero.app.data.database.entities.isAnnouncement
import com.talnero.app.data.database.entities.isSupport
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.dpToPx
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_chat_member_layout.view.*
import java.util.concurrent.TimeUnit

class ChatMembersLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {


  /**
   * Inflating the header layout into this view provides memberLayout, btnBack and
   * btnShowOptionsMenu, which the methods below use.
   */
  init {
    LayoutInflater.from(context).inflate(R.layout.open_chat_member_layout, this, true)
    orientation = HORIZONTAL
    gravity = Gravity.CENTER
    setHorizontalGravity(Gravity.CENTER)
  }

  private fun displayView(
    profile: ChatProfile?,
    options: ChatMembersLayoutOptions
  ) {
    //avatar with the member's name below it, appended to the member row
    val parentLayout = LinearLayout(context)
    parentLayout.orientation = VERTICAL
    parentLayout.gravity = Gravity.CENTER_HORIZONTAL

    val size = 40.dpToPx()
    val avatarView = ImageView(context)

    val textView = TextView(context)
    textView.text = profile?.displayName
    textView.gravity = Gravity.CENTER_HORIZONTAL

    textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
    textView.setSingleLine()
    textView.ellipsize = TextUtils.TruncateAt.MARQUEE
    // Marquee scrolling runs only on a selected or focused TextView, so selecting it lets long
    // names scroll instead of being cut off.
    textView.isSelected = true
    textView.setSingleLine()

    Glide.with(context)
        .load(
            if (profile?.avatarUrl == "") {
              R.mipmap.logo_solo
            } else {
              profile?.avatarUrl
            }
        )
        .placeholder(R.mipmap.profile_image_placeholder)
        .error(R.mipmap.profile_image_placeholder)
        .fitCenter()
        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
        .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
        .override(50, 50)
        .into(avatarView)

    parentLayout.addView(avatarView)
    parentLayout.addView(textView)
    // A view's layout params exist only after addView attaches default ones, so the size is set
    // after adding; setting it before would dereference null.
    avatarView.layoutParams.height = size
    avatarView.layoutParams.width = size

    val spacerView = View(context)
    memberLayout.addView(spacerView)
    // Same ordering as the avatar: the spacer's params are available only once it has been added
    // to memberLayout.
    spacerView.layoutParams.width = 10.dpToPx()

    memberLayout.addView(parentLayout)

    //on click listener
    RxView.clicks(parentLayout)
        .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        .subscribe(ProfileClickObserver(profile, options), NoOpErrorConsumer)

  }

  /**
   * Rebuilds the header for one chat. Clearing memberLayout first stops repeated calls from
   * stacking old entries. Example: if two profiles come back, the row becomes spacer, A, spacer,
   * B.
   */
  fun setChatMembersLayoutOptions(
    options: ChatMembersLayoutOptions
  ) {
    memberLayout.removeAllViews()
    val layout = memberLayout
    layout.gravity = Gravity.CENTER

    // Announcement is checked before support, so a chat that matches both shows only the
    // Announcement entry.
    if (options.groupChat.isAnnouncement()) {
      displayView(
          ChatProfile(displayName = "Announcement", avatarUrl = ""),
          options
      )
    } else if (options.groupChat.isSupport()) {
      // ProfileClickObserver checks for this exact display name and ignores clicks on the Support
      // entry.
      displayView(
          ChatProfile(displayName = "Support", avatarUrl = ""),
          options
      )
    } else {
      // Each profile returned for the chat's other-profile ids gets one entry, in the returned
      // order; an empty result leaves the member row empty.
      options.resourceUtil.getProfilesByIds(options.groupChat.getOtherProfilesInThisChat())
          .forEach {
            displayView(
                it,
                options
            )
          }
    }


    //adapt to group chat details
    RxView.clicks(btnBack)
        .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        .subscribe(BackClickObserver(options), NoOpErrorConsumer)


    RxView.clicks(btnShowOptionsMenu)
        .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        .subscribe(OptionsClickObserver(options), NoOpErrorConsumer)

    // INVISIBLE keeps the button's space in the layout, unlike GONE. The else branch restores the
    // button when this view is set up again for an ordinary chat.
    if (options.groupChat.isSupport() || options.groupChat.isAnnouncement()) {
      btnShowOptionsMenu.visibility = View.INVISIBLE
    } else {
      btnShowOptionsMenu.visibility = View.VISIBLE
    }
  }

}
