/*
 * Edits a profile's social media links as a stack of rows, each with a text field and a delete
 * button, plus one blank row while fewer than three links exist. Tapping a field opens a list of
 * platform URL prefixes and then a username prompt, and the result replaces the entry for the same
 * platform or is appended. setViewModel must be called before setSocialMediaLinks or any edit,
 * because each rebuild in updateViews and each add, change or delete reports to the view model.
 */
package com.talnero.app.ui.custom.forms

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.talnero.R
import com.talnero.app.data.database.entities.SocialMedia
import com.talnero.app.ui.UiConstants
import com.talnero.app.ui.custom.dialogs.NewCustomItemDialog
import com.talnero.app.ui.profile.setup.edit.ProfileEditViewModel
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.getDomainName
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

class SocialMediaLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private lateinit var mProfileEditViewModel: ProfileEditViewModel
    private var socialPlatforms = listOf<String>()
    /**
     * Declared above init, so it is already an empty list when the init block runs; every edit
     * mutates it and then calls updateViews.
     */
    private val mSocialMediaLinks: MutableList<SocialMedia> = ArrayList()

    init {
        LayoutInflater.from(context).inflate(R.layout.social_media_layout, this, true)

        // Platform URL prefixes are stored in one string, separated by "##"
        val socialMediaLinksPresets = context.getString(R.string.social_media_url)
        socialPlatforms = socialMediaLinksPresets.split("##")

        // At construction the list is still empty, so one blank row is added without any call to
        // the view model, which is not set yet.
        if (mSocialMediaLinks.size == 0) {
            addView(getLayout())
        }
    }

    private fun getLayout(): View {
        val mView = LayoutInflater.from(context).inflate(R.layout.text_input_layout, null, false)
        val socialMediaTxt = mView.findViewById<TextInputEditText>(R.id.social_media_edit_text)

        // throttleFirst keeps only the first tap within UiConstants.DELAY_MILLIS, so a quick
        // double tap opens one picker dialog, not two.
        RxView.clicks(socialMediaTxt)
                .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    showSocialUrlListDialog()
                }, NoOpErrorConsumer)

        return mView
    }

    fun setSocialMediaLinks(socialMediaLinks: List<SocialMedia>) {
        mSocialMediaLinks.clear()
        mSocialMediaLinks.addAll(socialMediaLinks)
        updateViews()
    }

    fun setViewModel(profileEditViewModel: ProfileEditViewModel) {
        mProfileEditViewModel = profileEditViewModel
    }

    private fun updateViews() {
        // Every row is discarded and rebuilt from mSocialMediaLinks, so the rows and their delete
        // handlers match the current list.
        removeAllViews()
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        var index = 0
        for (socialMedia in mSocialMediaLinks) {
            val mView = getLayout()

            mView.layoutParams = params
            // The view id is the row's position: with two links the filled rows get ids 0 and 1,
            // and the trailing blank row keeps its inflated id.
            mView.id = index

            val socialUrlEdt = mView.findViewById<TextInputEditText>(R.id.social_media_edit_text)

            socialUrlEdt.setText(socialMedia.url)

            val deleteImageView = mView.findViewById<ImageView>(R.id.btn_social_media_delete)
            deleteImageView.visibility = VISIBLE

            val btnSocialMediaDelete = mView.findViewById<ImageView>(R.id.btn_social_media_delete)

            RxView.clicks(btnSocialMediaDelete)
                    .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // The row is dimmed, taken out of the list and the rows are rebuilt.
                        mView.alpha = .5f
                        // Removal uses the item captured for this row, so the right entry goes
                        // whatever its position.
                        mSocialMediaLinks.remove(socialMedia)

                        // An item with id 0 was never saved, so no "deleted" change is reported
                        // for it.
                        if (socialMedia.id != 0)
                            onItemUpdated(socialMedia, "deleted")

                        updateViews()
                    }, NoOpErrorConsumer)

            addView(mView)

            index++
        }

        // Offer an empty field while fewer than three links are set
        if (mSocialMediaLinks.size < 3)
            addView(getLayout())

        // The whole list is pushed after every rebuild, including the one from
        // setSocialMediaLinks, so the temporary profile state matches the screen.
        onListChanged(mSocialMediaLinks)
    }

    private fun showSocialUrlListDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Select")

        // The index i maps back into socialPlatforms because the dialog items are that same list
        // in split order.
        builder.setItems(socialPlatforms.toTypedArray()) { di: DialogInterface?, i: Int ->
            val socialNetwork = socialPlatforms[i]
            showNewItemDialog(socialNetwork)
        }

        builder.setPositiveButton("Done") { _, _ -> }
        builder.create().show()
    }


    private fun showNewItemDialog(platformLink: String) {
        NewCustomItemDialog(context,
                "Enter your username",
                "",
                "")
                .setTextEntryListener(object : NewCustomItemDialog.TextEntryListener {
                    override fun onTextEntered(text: String?) {
                        // A null entry throws before the list is touched.
                        if (text == null)
                            throw NullPointerException()

                        val fullUrl = platformLink + text

                        // The stored url is the prefix plus username lowercased with Locale.ROOT,
                        // while user keeps the text exactly as typed.
                        val socialMedia = SocialMedia(
                                platform = platformLink.getDomainName(),
                                user = text,
                                url = fullUrl.toLowerCase(Locale.ROOT)
                        )

                        var alreadyAvailableSocialMedia: SocialMedia? = null

                        // One entry per platform: the first entry with an equal platform value is
                        // the one replaced.
                        for (sMedia in mSocialMediaLinks) {
                            if (socialMedia.platform == sMedia.platform) {
                                alreadyAvailableSocialMedia = sMedia
                                break
                            }
                        }

                        if (alreadyAvailableSocialMedia == null) {
                            mSocialMediaLinks.add(socialMedia)

                            onItemUpdated(socialMedia, "added")

                        } else {
                            // The new item takes the old one's slot and copies its id and
                            // profile_id, so replacing a stored entry with id 7 is reported as a
                            // change to id 7, not a new addition.
                            mSocialMediaLinks[mSocialMediaLinks.indexOf(alreadyAvailableSocialMedia)] = socialMedia

                            socialMedia.id = alreadyAvailableSocialMedia.id
                            socialMedia.profile_id = alreadyAvailableSocialMedia.profile_id

                            onItemUpdated(socialMedia, "changed")
                        }

                        updateViews()
                    }
                })
    }

    private fun onListChanged(list: List<SocialMedia>) {
        // The list is saved under the key "social_media", with the other two arguments fixed.
        mProfileEditViewModel.saveTempProfileChanges("social_media", "", false, list)
    }

    private fun onItemUpdated(socialMedia: SocialMedia, type: String) {
        // The type is "added", "changed" or "deleted", as passed by the callers in this class.
        mProfileEditViewModel.saveSocialMediaChanges(socialMedia, type)
    }
}
