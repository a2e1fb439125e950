/*
 * Shows a bottom sheet for a tapped hashtag, listing an "Add to" row for each preference and
 * boundary list of the current profile, then one search row. Picking a list row appends the
 * hashtag to that list's tags, runs the matching optional callback and saves through the matching
 * optional view model. Picking the search row posts a HashtagSearch event on the default EventBus
 * instead. Every row choice, like Cancel, dismisses the sheet. Separate helpers restyle OpenChip
 * views.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.ids.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talnero.R
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.HashtagSearch
import com.talnero.app.ui.custom.OpenChip
import com.talnero.app.ui.profile.setup.boundaries.ProfileBoundariesViewModel
import com.talnero.app.ui.profile.setup.preference.ProfilePreferenceViewModel
import com.talnero.app.utils.AppSettings
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

open class HashtagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) :
        LinearLayout(context, attrs, defStyle, defStyleRes) {

    @Inject
    lateinit var mProfilePreferenceViewModel: ProfilePreferenceViewModel

    @Inject
    lateinit var mProfileBoundariesViewModel: ProfileBoundariesViewModel

    /**
     * Both callbacks and both view models are optional: passing null skips the callback or the
     * save for that kind of list.
     */
    fun onHashtagClicked(name: String, context: Context, clickedHashTag: Hashtag, currentProfile: Profile,
                         onPreferenceHashtagUpdated: ((String) -> Unit)? = null,
                         onBoundaryHashtagUpdated: ((String) -> Unit)? = null,
                         preferenceViewModel: ProfilePreferenceViewModel? = null,
                         boundaryViewModel: ProfileBoundariesViewModel? = null) {

        // The view models' saves read the list names these loads set.
        preferenceViewModel?.getUserPreferenceList()
        boundaryViewModel?.getBoundaryList()

        // The lists are read when the sheet opens, so the rows reflect the profile's lists at that
        // moment.
        val preferenceLists = currentProfile.preferenceLists
        val boundaryLists = currentProfile.boundaryLists

        val bottomSheetView = BottomSheetDialog(context, R.style.Open_Theme_Dialog_Custom_Sheet)
        val sheetView = LayoutInflater.from(context).inflate(R.layout.add_custom_hashtag_bottom_sheet, null)


        // The content view must be set before show(), and before BottomSheetBehavior.from, which
        // reads the inflated view's parent.
        bottomSheetView.setContentView(sheetView)

        BottomSheetBehavior.from(sheetView.parent as View)

        sheetView.findViewById<TextView>(ViewIds.hashtagName).setText("#$name")

        // Preference lists come first, then boundary lists. The search row is appended last, so
        // its index is always the final one.
        val hashtagItems = mutableListOf<Hashtag>().apply {
            addAll(preferenceLists)
            addAll(boundaryLists)
        }

        sheetView.findViewById<Button>(ViewIds.btnCancel).setOnClickListener {
            bottomSheetView.dismiss()
        }

        // Extra entry that searches for the hashtag instead of adding it to a list
        hashtagItems.add(Hashtag(0, 1, 1, "Search #$name", "search", arrayListOf(), false, 0))

        // There is one label per item, in the same order, so adapter position i names
        // hashtagItems[i]. A list named Music shows "Add to Music", and the search row keeps its
        // own text.
        val hashtagItemsNames = mutableListOf<String>().apply {
            hashtagItems.forEach { hashtag ->
                add(if (hashtag.hash_tag_type == "search") hashtag.name.toString() else "Add to ${hashtag.name}")
            }
        }


        val hashTagsAdapter = ArrayAdapter<String>(context, R.layout.text_center_layout, R.id.textItem,
                hashtagItemsNames)
        sheetView.findViewById<ListView>(ViewIds.hashtagListView).adapter = hashTagsAdapter

        sheetView.findViewById<ListView>(ViewIds.hashtagListView).setOnItemClickListener { adapterView, view, i, l ->
            val clickedHashtag = hashtagItems[i]
            if (clickedHashtag.hash_tag_type == "search") {
                EventBus.getDefault().post(HashtagSearch(name))
            } else {
                // addAll copied references, so this changes the same Hashtag held in
                // currentProfile's list. Nothing checks for a duplicate before the name is added.
                clickedHashtag.tags.add(name)
                // Any type other than "preference" or "search" is treated as a boundary list.
                if (clickedHashtag.hash_tag_type == "preference") {
                    onPreferenceHashtagUpdated?.invoke(name)
                    preferenceViewModel?.savePreferenceHashTag(clickedHashtag)

                } else {
                    onBoundaryHashtagUpdated?.invoke(name)
                    boundaryViewModel?.saveBoundaryHashTag(clickedHashtag)

                }
            }
            bottomSheetView.dismiss()
        }

        bottomSheetView.show()
    }

    fun setCommonChip(chip: OpenChip) {
        chip.setChipColors(Color.parseColor("#55578b"), Color.parseColor("#55578b"), Color.parseColor("#ffffff"))
    }

    fun setConflictChip(chip: OpenChip) {
        chip.setChipColors(Color.parseColor("#28CC1F49"), Color.parseColor("#CC1F49"))
    }

    fun setSearchedChip(name: String, chip: OpenChip) {
        if (name == AppSettings.authToken) {
            chip.setChipColors(Color.parseColor("#F78DECEC"), Color.parseColor("#399999"))
        }
    }

}
