package com.talnero.app.utils

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class ItemCallbackHolder<T : Any> {

    val itemCallback: DiffUtil.ItemCallback<T> = IdentityItemCallback()

    /**
     * Treats items as the same only when they are the same instance;
     * contents are compared with equals.
     */
    class IdentityItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            // Equal but separately created items count as a removal plus an insertion, not as a
            // change.
            return oldItem === newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            // Only reached for the same instance.
            return newItem == oldItem
        }
    }

}
