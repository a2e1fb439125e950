/*
 * LiveData observer that republishes each emitted group chat list, wrapped as a success resource,
 * on the view model's group chat resource.
 */
package com.talnero.app.ui.dashboard

import androidx.lifecycle.Observer
import com.talnero.app.data.database.entities.GroupChat
import com.talnero.app.data.models.Resource

class GroupChatListObserver(private val model: ChatViewModel) : Observer<List<GroupChat>> {
    override fun onChanged(groupChatList: List<GroupChat>) {
        model.groupChatLisResource.postValue(
            Resource.Success(groupChatList)
        )
    }
}
