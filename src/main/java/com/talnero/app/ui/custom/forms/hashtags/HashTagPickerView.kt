/*
 * Shows one Hashtag's tags as chips in a LinearLayout, adds tags picked from an autocomplete
 * field, and deletes a tag when its chip is dragged onto a trash icon. setResource fills the
 * lateinit state and builds the chips. setHashTagPickerViewListener must be called before any tag
 * is saved or deleted, or the lateinit listener throws. tagList is taken from hashTag.tags and
 * written back to it on delete. Each accepted change is reported through onHashTagChanged. A
 * delete that leaves the whole list invalid is undone, and a HashTagError is posted on EventBus
 * either way.
 */
package com.talnero.app.ui.custom.forms.hashtags

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.talnero.R
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.validateHashtagListItems
import com.talnero.app.data.models.HashTagError
import com.talnero.app.data.models.HashtagAdapterOptions
import com.talnero.app.data.models.ProfileMode
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.custom.OpenChip
import com.talnero.app.utils.ResourceUtil
import com.talnero.app.utils.setDimension
import kotlinx.android.synthetic.main.open_view_hashtag_picker.view.*
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class HashTagPickerView : LinearLayout {

    private var tagList: MutableList<String> = mutableListOf()
    private lateinit var hashTag: Hashtag
    private val trashOpen: Drawable?
    private val trashClosed: Drawable?
    private lateinit var hashTagPickerViewListener: HashTagPickerViewListener
    private var gson: Gson? = Gson()
    /**
     * Set on long click so redoUpdate knows which chip view to remove or put back.
     */
    private var selectedChip: OpenChip? = null
    private lateinit var resourceUtil: ResourceUtil
    private lateinit var hashtagType: String
    private lateinit var profileMode: ProfileMode
    /**
     * A new list holding the same Hashtag objects as the list given to setResource;
     * validateHashtagListItems runs on it during deletes.
     */
    private var hashTagList: MutableList<Hashtag> = mutableListOf()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)


    /**
     * The trash drawables are loaded here and the icon starts at the small size of 25.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.open_view_hashtag_picker, this, true)
        trashOpen = ContextCompat.getDrawable(context, R.mipmap.trashopen)
        trashClosed = ContextCompat.getDrawable(context, R.mipmap.trashclosed)
        toggleTrashIcon(false)
    }

    /**
     * Rebuilds every chip from tagList. The hint comes from resourceUtil by profile mode and
     * hashtag name, or falls back to the empty hint for the hashtag type.
     */
    private fun updateViews() {
        tagsLayout.removeAllViews()
        refreshView()
        for (tag in tagList) addTagsToLayout(tag)
        if (tagList.size <= 30) removeMaxError()
        val hint = resourceUtil.lookupByName(profileMode, hashTag.name)
        tagsAutoComplete.hint = if (hint.isNullOrEmpty()) {
            resourceUtil.getEmptyHint(hashTag.hash_tag_type)
        } else hint
    }

    private fun setupAutoCompleteForTags() {
        selectHashtagFromAutoComplete()
        trashLayout.setOnDragListener(TrashDragListener())
    }

    /**
     * The adapter instance is not kept here. The textSelected callback sends a picked suggestion,
     * trimmed, into saveSelectedHashTag.
     */
    private fun selectHashtagFromAutoComplete() {
        val option = HashtagAdapterOptions(
            context, hashtagType,
            textSelected = { tag -> saveSelectedHashTag(tag.trim()) },
            autoComplete = tagsAutoComplete
        )
        HashtagAdapter(option)
    }


    private fun refreshView() {
        tagParentLayout.visibility = if (tagList.size > 0) View.VISIBLE else View.GONE
    }

    /**
     * The trash area shows only when the hashtag already has tags.
     */
    private fun toggleView() {
        trashLayout.visibility = if (hashTag.tags.size > 0) View.VISIBLE else View.GONE
        setupAutoCompleteForTags()
        updateViews()
    }

    /**
     * Clears the input and shows the limit message as the hint, at 0.8 of normal text size, over
     * the error background.
     */
    fun setMaxHashTagError() {
        tagsAutoComplete.setBackgroundResource(R.drawable.edit_text_error)
        tagsAutoComplete.text = null
        val string = context.getString(R.string.max_tag_reached)
        val spannable = SpannableString(string)
        spannable.setSpan(
            RelativeSizeSpan(0.8f), 0,
            string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tagsAutoComplete.hint = spannable
    }

    fun getHashtagList(): Hashtag {
        return hashTag
    }

    /**
     * Drag data holds two items: item 0 is the chip's tag (the Hashtag as JSON) and item 1 is the
     * stored tag string. Example: stored "Open Source" shows as chip "#OpenSource", so chipValue
     * is "OpenSource". That matches "Open Source" once its spaces are removed, so item 1 is "Open
     * Source", the exact value tagList.remove needs. With no match, chipValue itself is used.
     */
    private inner class LongClickListener : OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            val openChip = v as OpenChip
            selectedChip = openChip
            val item = ClipData.Item(openChip.tag as CharSequence)
            val chipValue = openChip.chipText.replace("#", "")
            val hashtag = ClipData.Item(tagList.firstOrNull {
                it.replace(Regex("\\s+"), "").replace("#", "") == chipValue
            } ?: chipValue)
            val data = ClipData(
                v.tag.toString(),
                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                item
            )
            data.addItem(hashtag)
            v.startDrag(data, DragShadowBuilder(v), v, 0)
            trash.setImageDrawable(trashOpen)
            toggleTrashIcon(true)
            return true
        }
    }

    fun setHashTagPickerViewListener(hashTagPickerViewListener: HashTagPickerViewListener) {
        this.hashTagPickerViewListener = hashTagPickerViewListener
    }

    /**
     * Spaces are stripped and a '#' is added if missing, so "my tag" shows as "#mytag". The chip
     * id is that text's hashCode. The chip's tag is the Hashtag serialized at this moment.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addTagsToLayout(tag: String) {
        tagsAutoComplete.error = null
        val pattern = Pattern.compile("\\s+")
        // Match the input string with the pattern
        val matcher = pattern.matcher(tag)
        val whiteSpaceRemovedTag: String = matcher.replaceAll("")

        val chip = OpenChip(OpenApp.appContext())
        chip.id = whiteSpaceRemovedTag.hashCode()
        chip.tag = gson?.toJson(hashTag)
        chip.chipText = if (!whiteSpaceRemovedTag.contains("#")) {
            "#$whiteSpaceRemovedTag"
        } else whiteSpaceRemovedTag

        chip.setClosable(false)
        chip.setOnLongClickListener(LongClickListener())
        refreshView()
        tagsLayout.addView(chip) // add chip to layout

    }

    /**
     * adapterPosition must be a valid index into hashtagList. toggleView then wires the input and
     * trash and builds the chips.
     */
    fun setResource(
        adapterPosition: Int, profileMode: ProfileMode,
        resourceUtil: ResourceUtil, hashtagType: String, hashtagList: List<Hashtag>
    ) {
        this.hashTag = hashtagList[adapterPosition]
        this.tagList = hashtagList[adapterPosition].tags
        this.resourceUtil = resourceUtil
        this.profileMode = profileMode
        this.hashtagType = hashtagType
        this.hashTagList = hashtagList.toMutableList()
        toggleView()
    }


    /**
     * Comparison ignores case, so "Kotlin" counts as a duplicate of "kotlin".
     */
    private fun alreadyExist(tag: String): Boolean {
        return tagList.any { it.equals(tag, true) }
    }

    /**
     * Every '#' is removed before checking, so " #Kotlin " is stored as "Kotlin". The listener
     * hears only about tags that pass validation.
     */
    private fun saveSelectedHashTag(hashTag: String) {
        val hashTagValue = hashTag.trim().replace("#", "")
        if (validateHashTag(hashTagValue)) {
            tagList.add(hashTagValue)
            addTagsToLayout(hashTagValue)
            tagsAutoComplete.text = null
            hashTagPickerViewListener.onHashTagChanged(this.hashTag)
        }
    }

    /**
     * Checks run in order: the error look is cleared, blank input is rejected, and the 30-tag
     * limit is checked before duplicates. With 30 tags present, a 31st shows the limit error
     * rather than being added. A duplicate just clears the input.
     */
    private fun validateHashTag(hashTag: String): Boolean {
        removeMaxError()
        if (hashTag == "#") return false
        if (hashTag.trim { it <= ' ' }.isEmpty()) return false
        if (tagList.size >= 30) {
            setMaxHashTagError()
            return false
        }
        if (alreadyExist(hashTag)) {
            tagsAutoComplete.text = null
            return false
        }
        tagsAutoComplete.setBackgroundResource(R.drawable.edit_text_bg)
        return true
    }

    fun removeMaxError() {
        tagsAutoComplete.setBackgroundResource(R.drawable.edit_text_bg)
    }

    /**
     * Returning true for every event keeps the trash receiving the drag's later events. Entering
     * opens the lid; exiting or ending closes it and shrinks the icon.
     */
    inner class TrashDragListener : OnDragListener {

        override fun onDrag(view: View, event: DragEvent): Boolean {
            val dropView = view.findViewById<ImageView>(R.id.trash)
            when (event.action) {
                DragEvent.ACTION_DROP -> {
                    // Index 1 is the second ClipData item added on long click: the stored tag that
                    // the chip shows. Index 0 holds the Hashtag as JSON.
                    val item = event.clipData.getItemAt(1)
                    val tag = item.text.toString()
                    deleteDraggedItem(tag)
                }
                DragEvent.ACTION_DRAG_ENTERED -> dropView.setImageDrawable(trashOpen)
                DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_ENDED -> {
                    dropView.setImageDrawable(trashClosed)
                    toggleTrashIcon(false)
                }
            }
            return true
        }
    }

    /**
     * Sizes 35 while a chip is dragged and 25 otherwise.
     */
    private fun toggleTrashIcon(show: Boolean) {
        val menu = findViewById<ImageView>(R.id.trash)
        menu.setDimension(if (show) 35 else 25)
    }

    /**
     * Boundary hashtags skip list validation and always report the change. Other types report only
     * if the remaining list validates. Otherwise the tag and chip are put back, and
     * hideError=false is posted so the error can be shown.
     */
    fun deleteDraggedItem(tag: String?) {
        if (tag != null) {
            val hashTagError = HashTagError()
            redoUpdate(false, tag)
            if (hashtagType == "boundary") {
                hashTagPickerViewListener.onHashTagChanged(hashTag)
            } else if (hashTagList.validateHashtagListItems()) {
                hashTagError.hideError = true
                hashTagPickerViewListener.onHashTagChanged(hashTag)
            } else {
                // the remaining list is not valid, so put the tag back
                redoUpdate(true, tag)
                hashTagError.hideError = false
            }
            EventBus.getDefault().post(hashTagError)
        }
        refreshView()
    }

    /**
     * Restoring appends the tag and chip at the end, so a restored tag can change position. The
     * entry in hashTagList at the index held in hashTag.tag is replaced, so the next validation
     * sees this update.
     */
    private fun redoUpdate(restore: Boolean, tag: String) {
        if (!restore) {
            tagList.remove(tag)
            selectedChip?.let { tagsLayout.removeView(it) }
            hashTag.tags = tagList
        } else {
            tagList.add(tag)
            selectedChip?.let { tagsLayout.addView(it) }
            hashTag.tags = tagList
        }
        hashTagList[hashTag.tag] = hashTag
    }

    /**
     * Hides the trash and the input and clears the background, leaving only the chips.
     */
    fun setAsReadOnly() {
        findViewById<View>(R.id.trashLayout).visibility = View.GONE
        findViewById<View>(R.id.tagsAutoComplete).visibility = View.GONE
        findViewById<View>(R.id.hashtagLayout).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Receives the same Hashtag instance this view edits, after each accepted add or delete.
     */
    interface HashTagPickerViewListener {
        fun onHashTagChanged(hashTag: Hashtag)
    }
}
