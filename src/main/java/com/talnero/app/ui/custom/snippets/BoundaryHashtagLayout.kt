/*
 * Shows a profile's hashtag groups as vertically stacked blocks, one per group that has tags, each
 * with a title and a wrapping row of non-closable chips. Each setOptions call tears down and
 * rebuilds every block. Chips get a long-click handler only when the shown profile is not the
 * viewer's own.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import app.ids.ViewIds
import com.google.android.flexbox.FlexboxLayout
import com.talnero.R
import com.talnero.app.data.database.entities.getHashTagListString
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.custom.OpenChip

class BoundaryHashtagLayout : HashtagLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyle, defStyleRes) {

        orientation = VERTICAL
        OpenApp.getAppComponent()?.injectSnippet(this)
        addedBoundaryHashtag = mutableListOf()
    }
    /**
     * Holds boundary tags across calls. A call with updated = true appends them to the profile's
     * own boundary tags, and any other call empties the list.
     */
    private val addedBoundaryHashtag: MutableList<String>

    fun setOptions(options: HashtagLayoutOptions, updated: Boolean = false) {

        // Drops the blocks from the previous call, so calling setOptions again does not add the
        // groups twice.
        removeAllViews()

        val assignedBoundaries : MutableList<String> = options.currentProfile.boundaryLists.getHashTagListString().toMutableList()
        if (updated) assignedBoundaries.addAll(addedBoundaryHashtag)
        else addedBoundaryHashtag.clear()

        options.hashtagList.forEachIndexed { index, list ->
            if (list.tags.size > 0){

                // The view is inflated with no parent, so the root's layout_* attributes from the
                // XML are not applied. addView later gives it default params.
                val hashtagDisplayItemLayout = LayoutInflater.from(context).inflate(R.layout.open_hashtag_display_item_layout, null)
                // The id is the group's position in hashtagList, so skipped empty groups leave
                // gaps, e.g. only ids 0 and 2 when group 1 is empty.
                hashtagDisplayItemLayout.id = index
                hashtagDisplayItemLayout.findViewById<TextView>(ViewIds.title).setText(list.name)

                list.tags.forEachIndexed { index, text ->
                    val openChip = OpenChip(context)
                    // The id comes from the tag text, so the same tag in two groups yields two
                    // chips with the same id.
                    openChip.id = text.hashCode()
                    openChip.setChipText("#$text")
                    openChip.setClosable(false)
                    if (!options.isCurrentProfile) {
                        openChip.setOnLongClickListener {
                            onHashtagClicked(text, context, list, options.currentProfile,
                                    {

                                },
                                    {

                                }, mProfilePreferenceViewModel, mProfileBoundariesViewModel)
                            // Returning true marks the long click as handled, so no normal click
                            // follows it.
                            true
                        }

                        setSearchedChip(text, openChip)
                    }


                    hashtagDisplayItemLayout.findViewById<FlexboxLayout>(ViewIds.hashtagLayout).addView(openChip)
                }

                addView(hashtagDisplayItemLayout)
            }
        }

    }
}
