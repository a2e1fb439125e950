/*
 * Builds a vertical list of hashtag groups: one inflated section for each group that has tags,
 * with one chip per tag. When the profile shown is not the current one, each chip is coloured by
 * checking it against the current profile's preference and boundary tags. A long press on such a
 * chip passes the tag to onHashtagClicked. Its callbacks record the tag locally and rebuild the
 * view with updated=true, so the new tag is coloured as matching before currentProfile includes
 * it.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.talnero.R
import com.talnero.app.data.database.entities.getHashTagListString
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.custom.OpenChip

class PreferenceHashtagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : HashtagLayout(context, attrs, defStyle, defStyleRes) {

    init {
        orientation = VERTICAL
        OpenApp.component?.injectSnippet(this)
    }

    /**
     * Tags added by long press are kept here across rebuilds that use updated=true. A call with
     * updated=false clears them.
     */
    private val addedPreferenceHashtag: MutableList<String> = mutableListOf()
    private val addedBoundaryHashtag: MutableList<String> = mutableListOf()

    fun setOptions(options: HashtagLayoutOptions, updated: Boolean = false) {
        // Each call rebuilds every section from scratch, so repeated calls do not stack duplicate
        // sections.
        removeAllViews()
        val preferenceConflictList: MutableList<String> =
            options.currentProfile.preferenceLists.getHashTagListString().toMutableList()
        val boundaryConflictList: MutableList<String> =
            options.currentProfile.boundaryLists.getHashTagListString().toMutableList()
        // For example, if tag x is added as a preference, addedPreferenceHashtag becomes [x]. The
        // rebuild then merges x into preferenceConflictList, and the x chip is styled as common.
        if (updated) {
            preferenceConflictList.addAll(addedPreferenceHashtag)
            boundaryConflictList.addAll(addedBoundaryHashtag)
        } else {
            addedBoundaryHashtag.clear()
            addedPreferenceHashtag.clear()
        }
        options.hashtagList.forEachIndexed { i, hashtag ->
            if (hashtag.tags.isNotEmpty()) {
                val hashtagItem = LayoutInflater.from(context)
                    .inflate(R.layout.open_hashtag_display_item_layout, null).apply {
                        // The section id is the group's index in hashtagList, so groups skipped
                        // for having no tags leave gaps in the ids.
                        id = i
                    }
                hashtagItem.findViewById<TextView>(R.id.title).run {
                    this.text = hashtag.name
                }
                hashtag.tags.forEach { tag ->
                    val chip = OpenChip(context).apply {
                        // The same tag in two groups gives two chips with equal ids.
                        id = tag.hashCode()
                        setChipText("#$tag")
                        setClosable(false)
                        // On the current profile's own view, chips get no colouring and no long
                        // press.
                        if (!options.isCurrentProfile) {
                            setOnLongClickListener {
                                onHashtagClicked(
                                    tag,
                                    context,
                                    hashtag,
                                    options.currentProfile,
                                    { name ->
                                        addedPreferenceHashtag.add(name)
                                        // The rebuild reuses the same options, so only the locally
                                        // recorded tag changes the result.
                                        setOptions(options, true)
                                    },
                                    { name ->
                                        addedBoundaryHashtag.add(name)
                                        setOptions(options, true)
                                    },
                                    mProfilePreferenceViewModel,
                                    mProfileBoundariesViewModel
                                )
                                // Returning true consumes the long press.
                                true
                            }
                            when {
                                // A tag found in both lists gets only the common style, because
                                // the preference check runs first.
                                preferenceConflictList.contains(tag) -> {
                                    setCommonChip(this)
                                }
                                boundaryConflictList.contains(tag) -> {
                                    setConflictChip(this)
                                }
                            }
                            setSearchedChip(tag, this)
                        }
                    }
                    hashtagItem.findViewById<FlexboxLayout>(R.id.hashtagLayout).addView(chip)
                }
                addView(hashtagItem)
            }
        }
    }
}
