/*
 * Renders a horizontal, centred row of icons, one per social media link, and each icon opens its
 * URL when tapped. setOptions clears any earlier icons and then handles each link in turn. It
 * picks an icon by testing the URL against the Facebook, Twitter and Instagram patterns in that
 * order, wires a throttled click stream that fires an ACTION_VIEW intent, and appends the view. A
 * border is added only when at least one icon was created.
 */
package com.talnero.app.ui.custom.snippets

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.talnero.R
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.HashtagUtils
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SocialMediaDisplayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0): LinearLayout(context,
        attrs, defStyle, defStyleRes){


	private val twitterPattern : String = "http(s)?:\\/\\/(.*\\.)?twitter\\.com\\/[A-z0-9_.]+\\/?"
	private val facebookPattern : String = "http(s)?:\\/\\/(www\\.)?(facebook|fb)\\.com\\/[A-z0-9_\\-\\.]+\\/?"
	private val instagramPattern : String = "https?:\\/\\/(www\\.)?instagram\\.com\\/([A-Za-z0-9_](?:(?:[A-Za-z0-9_]|(?:\\.(?!\\.))){0,28}(?:[A-Za-z0-9_]))?)"

	init {
		this.orientation = HORIZONTAL
		gravity = Gravity.CENTER_HORIZONTAL
	}

	fun setOptions(options: SocialMediaDisplayLayoutOptions){
		// Clearing first lets repeated calls replace the row instead of appending to it.
		removeAllViews()
		options.socialMediaLinks.forEachIndexed { index, socialMedia: SocialMedia ->
			val socialImageView = ImageView(context)
			// View ids follow the list position, so the first link gets 0.
			socialImageView.id = index
			// Each icon is 40 dp square with 15 dp top and 10 dp bottom margins; with three links,
			// the first two get a 15 dp trailing margin and the third gets none.
			val params = LayoutParams(AppUtils.dpToPx(40), AppUtils.dpToPx(40))
			// Only the last icon has no trailing margin.
			val trailingMargin = if (index < options.socialMediaLinks.size - 1) AppUtils.dpToPx(15) else 0
			params.setMargins(0, AppUtils.dpToPx(15), trailingMargin, AppUtils.dpToPx(10))
			socialImageView.layoutParams = params
			if (Regex(facebookPattern).containsMatchIn(socialMedia.url)){
				socialImageView.setImageResource(R.drawable.ic_facebook)
			} else if (Regex(twitterPattern).containsMatchIn(socialMedia.url)){
				socialImageView.setImageResource(R.drawable.ic_twitter)
			} else if (Regex(instagramPattern).containsMatchIn(socialMedia.url)){
				socialImageView.setImageResource(R.mipmap.instagram)
			}else{
				// A URL that matches no pattern gets no image, but its view still takes taps and
				// opens the link.
				socialImageView.setImageBitmap(null)
			}
			// Open the link, ignoring repeated taps within one second
			socialImageView.clicks().throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
				val uRLIntent = Intent(Intent.ACTION_VIEW, Uri.parse(socialMedia.url))
				// Starting an activity from a context that is not an Activity requires the new
				// task flag.
				uRLIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				try {
					context.startActivity(uRLIntent)
				} catch (e: ActivityNotFoundException) {
					// No installed app can open this link; keep the icon responsive to later taps.
				}
			}, {})
			addView(socialImageView)
		}
		if (childCount > 0){
			HashtagUtils.addBorder(this)
		}
	}

}
