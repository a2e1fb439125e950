/*
 * Shows Hashtag sections in a RecyclerView, one row per section with a name, a visibility switch
 * and a HashTagPickerView, and passes edits to a PreferenceCallback. submitList keeps an
 * adapter-owned copy, mHashTagList, which row binding, switch checks and drag-and-drop all read
 * and change. setFilter must run before any row binds, because bind reads the lateinit mode. Each
 * row is also a drop target: a tag dragged from another section is moved in, the whole list is
 * validated, and the move is either reported or undone.
 */
package com.talnero.app.ui.profile.setup.preference

import android.graphics.Color
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter

import com.google.gson.Gson
import com.talnero.R
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.validateHashtagListItems
import com.talnero.app.data.database.entities.containsTag
import com.talnero.app.data.database.entities.canAcceptMoreTag
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.ui.custom.forms.hashtags.HashTagPickerView
import com.talnero.app.utils.ItemCallbackHolder
import com.talnero.app.utils.ResourceUtil

class ProfilePreferenceAdapter(
    private val resourceUtil: ResourceUtil,
    private val preferenceListListener: PreferenceCallback
)
    : ListAdapter<Hashtag, ProfilePreferenceAdapter.ProfilePreferenceViewHolder>(ItemCallbackHolder<Hashtag>().itemCallback) {

    /**
     * Reading this before setFilter throws UninitializedPropertyAccessException, and every bind
     * reads it.
     */
    private lateinit var mProfileMode: ProfileMode
    private var mReadOnly = false
    /**
     * Indexed by adapter position; bind writes each Hashtag's tag field with that position, and
     * moveTag uses it to index back into this list.
     */
    private var mHashTagList: ArrayList<Hashtag> = arrayListOf()

    init {
        setHasStableIds(true)
    }

    override fun submitList(list: List<Hashtag>?) {
        // A null list leaves the previous copy in place while ListAdapter clears its rows; the
        // copy holds the same Hashtag objects, not clones.
        list?.let {
            mHashTagList = arrayListOf<Hashtag>().apply {
                addAll(it)
            }
        }
        super.submitList(list)
    }

    fun setFilter(profileMode: ProfileMode) {
        this.mProfileMode = profileMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfilePreferenceViewHolder {
        return  ProfilePreferenceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.open_adapter_preference_list_item, parent,false)
        )
    }

    override fun onBindViewHolder(holder: ProfilePreferenceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Because the ID is the position, a stable ID stays with a slot rather than with a particular
     * Hashtag.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ProfilePreferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(hashTag: Hashtag) {
            if (mReadOnly) {
                itemView.findViewById<SwitchCompat>(R.id.switchEnable).visibility = View.GONE
                itemView.findViewById<HashTagPickerView>(R.id.hashtagPickerView).setAsReadOnly()
                itemView.setBackgroundColor(Color.TRANSPARENT)
                itemView.findViewById<TextView>(R.id.name)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimaryDark))
                itemView.findViewById<LinearLayout>(R.id.layoutIamOpenTo)
                    .setPadding(0,0,0,0)
                itemView.findViewById<ImageView>(R.id.icRenameIcon).visibility = View.GONE
            }

            // Records the row position on the item so a drop can later find this section in
            // mHashTagList through hashtag.tag.
            hashTag.tag = adapterPosition
            itemView.findViewById<TextView>(R.id.name).text = hashTag.name
            itemView.findViewById<SwitchCompat>(R.id.switchEnable).isChecked = hashTag.visible

            val hashTagPickerView = itemView.findViewById<HashTagPickerView>(R.id.hashtagPickerView).apply {
                setResource(adapterPosition, mProfileMode, resourceUtil, "preference", mHashTagList)
            }

            itemView.findViewById<HashTagPickerView>(R.id.hashtagPickerView).apply {
                setHashTagPickerViewListener(object : HashTagPickerView.HashTagPickerViewListener{
                    override fun onHashTagChanged(hashtag: Hashtag) {
                        // Picker edits are forwarded with the row's position at the moment of the
                        // change, not at bind time.
                        preferenceListListener.onHashtagSaved(adapterPosition, hashtag)
                    }
                })
            }

            itemView.findViewById<LinearLayout>(R.id.btnRenameList).apply {
                setOnClickListener {
                    // A rename tap reports the row position together with the current profile
                    // mode.
                    preferenceListListener.onProfileModeChanged(adapterPosition, mProfileMode)
                }
            }

            itemView.findViewById<SwitchCompat>(R.id.switchEnable).apply {
                setOnClickListener {
                    // Only the list is new; its elements are the same Hashtag objects, so setting
                    // visible below also changes the shared items.
                    val hList = arrayListOf<Hashtag>().apply {
                        addAll(mHashTagList)
                    }
                    val hashtag = hList[adapterPosition]
                    hashtag.visible = itemView.findViewById<SwitchCompat>(R.id.switchEnable).isChecked

                    // Validates the whole list with this section's new visibility already applied.
                    val enable = hList.validateHashtagListItems()
                    // Switching off is undone when it would leave the list invalid
                    if (!enable && !itemView.findViewById<SwitchCompat>(R.id.switchEnable).isChecked){
                        // The switch and the item are forced back on, and onLoadingChanged
                        // receives false.
                        itemView.findViewById<SwitchCompat>(R.id.switchEnable).isChecked = true
                        hashtag.visible = true
                        preferenceListListener.onLoadingChanged(enable)
                    } else {
                        // The else branch covers a valid list and also an invalid list after
                        // switching on; either way the item is saved and onLoadingChanged gets the
                        // validation result.
                        hashTag.visible = itemView.findViewById<SwitchCompat>(R.id.switchEnable).isChecked
                        preferenceListListener.onHashtagSaved(adapterPosition, hashTag)
                        preferenceListListener.onLoadingChanged(enable)
                    }
                }
            }

            // This row's picker becomes the destination for tags dropped onto the row.
            itemView.setOnDragListener(HashTagSectionDragListener(hashTagPickerView))
        }
    }

    inner class HashTagSectionDragListener constructor(private val hashTagPickerView: HashTagPickerView) : View.OnDragListener {
        override fun onDrag(v: View, event: DragEvent): Boolean {
            // Only ACTION_DROP is handled; every other action falls through and returns true, so
            // the view keeps receiving drag events.
            val dragEvent = event.action

            if (DragEvent.ACTION_DROP == dragEvent) {
                // Clip item 0 carries the source hashtag as JSON, item 1 the dragged tag
                val receivingHashtag = event.clipData.getItemAt(0)
                val receivingTag = event.clipData.getItemAt(1)

                val tag = receivingTag.text.toString()
                val gson = Gson()
                // The source section is rebuilt from JSON, so it is a separate object from the
                // list entry; moveTag writes it back at its tag index.
                val receivingSectionHashtag = gson.fromJson(receivingHashtag.text.toString(), Hashtag::class.java)

                val currentHashtag = hashTagPickerView.getHashtagList()
                // A tag the destination already holds is rejected by returning false.
                if (!currentHashtag.containsTag(tag)) {
                    // A full destination shows the max error and rejects the drop.
                    if (currentHashtag.canAcceptMoreTag()) {
                        hashTagPickerView.removeMaxError()
                        moveTag(receivingSectionHashtag, currentHashtag, tag)

                        // The check runs on mHashTagList after moveTag has replaced both sections
                        // in it.
                        if (mHashTagList.validateHashtagListItems()) {
                            preferenceListListener.onLoadingChanged(true)
                            // Reports the updated source section, the updated destination section
                            // and the source index.
                            preferenceListListener.onHashtagMoved(
                                mHashTagList[receivingSectionHashtag.tag],
                                mHashTagList[currentHashtag.tag],
                                receivingSectionHashtag.tag
                            )
                        } else {
                            // Move the tag back when the result is not valid
                            preferenceListListener.onLoadingChanged(false)
                            // Swapping the arguments takes the tag out of the destination and puts
                            // it back in the source.
                            moveTag(currentHashtag, receivingSectionHashtag, tag)
                        }
                    } else{
                        hashTagPickerView.setMaxHashTagError()
                        return false
                    }
                } else {
                    return false
                }
            }

            return true
        }

        /**
         * For example, dragging "kotlin" from the section at index 0 to the one at index 2 removes
         * "kotlin" from section 0's tags, appends it to section 2's, and stores both objects at
         * indexes 0 and 2.
         */
        private fun moveTag(
            receivingSectionHashtag: Hashtag,
            currentHashtag: Hashtag,
            tag: String
        ) {
            receivingSectionHashtag.tags.remove(tag)
            currentHashtag.tags.add(tag)

            mHashTagList[receivingSectionHashtag.tag] = receivingSectionHashtag
            mHashTagList[currentHashtag.tag] = currentHashtag
            // Two rows change at once, so every row is rebound; only the adapter's copy changes,
            // not the list ListAdapter holds.
            notifyDataSetChanged()
        }
    }
}
