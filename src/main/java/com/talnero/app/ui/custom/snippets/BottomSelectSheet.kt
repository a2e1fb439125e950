/*
 * Shows a bottom sheet dialog that lists the given strings one per row, with a cancel button
 * below. show builds the dialog, fills the list through an ArrayAdapter and attaches two listeners
 * that share the same dialog. Tapping a row passes its position to the optional callback and then
 * dismisses the sheet, while cancel only dismisses it.
 */
package com.talnero.app.ui.custom.snippets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talnero.R

class BottomSelectSheet{

	fun show(context: Context, options: BottomSelectOption){
		val dialog: BottomSheetDialog = BottomSheetDialog(context, R.style.Open_Theme_Dialog_Custom_Sheet)
		val view = LayoutInflater.from(context).inflate(R.layout.custom_item_picker, null)
		dialog.setContentView(view)
		// The inflated view only gets a parent once setContentView has run, so this cast must come
		// after it.
		val parent: View = view.parent as View
		BottomSheetBehavior.from(parent)
		val adapter: ArrayAdapter<String> = ArrayAdapter(context, R.layout.text_center_layout, R.id.textItem, options.list)
		val listView: ListView = view.findViewById(R.id.hashtagListView)
		listView.adapter = adapter
		view.findViewById<ListView>(R.id.hashtagListView).setOnItemClickListener(ItemClickListener(options, dialog))
		view.findViewById<Button>(R.id.btnCancel).setOnClickListener(CancelClickListener(dialog))
		dialog.show()
	}

	private class CancelClickListener(private val dialog: BottomSheetDialog): View.OnClickListener{
		override fun onClick(dialogInterface: View?) {
			this.dialog.dismiss()
		}
	}

	companion object{
		private class ItemClickListener(private val options: BottomSelectOption, private val dialog: BottomSheetDialog): AdapterView.OnItemClickListener{
			override fun onItemClick(adapterView: AdapterView<*>?, v: View?, i: Int, id: Long) {
				// Without a callback a tap just closes the sheet; the index is the row position,
				// so it matches the order of options.list.
				options.onItemClicked?.let { it(i) }
				this.dialog.dismiss()
			}

		}
	}

}
