/*
 * Shows device images in a three-column grid, with a picker entry first for requesting a new
 * photo. setOptions wires the two callbacks into a new ChatPhotoAdapter. It loads image paths from
 * MediaStore into mCachedPhoto, newest first, only while that list is empty, then makes sure the
 * picker sits at index 0 and submits the list. Because mCachedPhoto lives as long as the view,
 * later calls reuse the first load.
 */
package com.talnero.app.ui.dashboard.chat

import android.content.Context
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.talnero.R
import com.talnero.app.utils.SpacingItemDecoration
import kotlinx.android.synthetic.main.open_chat_picture_layout.view.*

class ChatPictureLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {


  // Kept across setOptions calls. After setOptions has run, index 0 is the picker entry (type 1)
  // and the rest are image file paths.
  private val mCachedPhoto: MutableList<ChatPhoto> = mutableListOf()

  init {
    LayoutInflater.from(context).inflate(R.layout.open_chat_picture_layout, this, true)

    photoRecyclerView.setHasFixedSize(true)
    photoRecyclerView.layoutManager = GridLayoutManager(context, 3)
    photoRecyclerView.addItemDecoration(SpacingItemDecoration(3))
  }

  // Example: [a, b] becomes [b, a], then [b, a, P], then [P, a, b], so the photos keep their
  // newest-first order.
  private fun addPicker() {
    // reversing around the add puts the picker entry at the front of the list
    mCachedPhoto.reverse()
    mCachedPhoto.add(ChatPhoto("", type = 1));
    mCachedPhoto.reverse()
  }

  fun setOptions(options: ChatPictureLayoutOptions) {
    val onNewPhotoRequested = options.onNewPhotoRequested
    val onChatPhotoSelected = options.onChatPhotoSelected

    val adapter = ChatPhotoAdapter(onNewPhotoRequested, onChatPhotoSelected)
    // A picker is always added after this block, so the list is non-empty after the first call and
    // the query runs at most once per view, even when it found no images.
    if (mCachedPhoto.isEmpty()) {
      val projection = arrayOf(
          MediaStore.Images.Media.DATA,
          MediaStore.Images.Media
              .BUCKET_DISPLAY_NAME
      )

      val cursor = context.contentResolver.query(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
          MediaStore.Images.Media.DATE_TAKEN + " DESC"
      )
      // use closes the cursor once reading ends. A null cursor skips loading, so the grid holds
      // only the picker.
      cursor?.use {
        while (cursor.moveToNext()) {
          mCachedPhoto.add(
              ChatPhoto(
                  cursor.getString(
                      cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                  )
              )
          );
        }

      }
    }

    // Adds the picker only when the list is empty or index 0 is not a picker. On a second call
    // index 0 is already type 1, so no duplicate picker is added.
    if ((mCachedPhoto.isNotEmpty() && mCachedPhoto[0].type != 1) || mCachedPhoto.isEmpty()) {
      addPicker()
    }

    photoRecyclerView.adapter = adapter
    adapter.submitList(mCachedPhoto)
  }


}
