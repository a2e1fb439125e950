/*
 * Declares the chat backend's HTTP endpoints for Retrofit, each returning an RxJava Single that
 * emits one parsed response or an error. The calls cover room lookup, syncing rooms and
 * subscriptions, paging group messages, sending text and photo messages, read markers,
 * notification settings, leaving groups, and registering or removing push tokens. Nothing runs
 * until a caller subscribes to the returned Single.
 */
package com.talnero.app.api

import com.talnero.app.api.requests.ChatNotificationRequest
import com.talnero.app.api.requests.DeleteTokenRequest
import com.talnero.app.api.requests.LeaveGroupRequest
import com.talnero.app.api.requests.MarkRoomAsReadRequest
import com.talnero.app.api.requests.PushNotificationRequest
import com.talnero.app.api.requests.SendMessageRequest
import com.talnero.app.api.responses.ChatNotificationResponse
import com.talnero.app.api.responses.ChatRoomResponse
import com.talnero.app.api.responses.DeleteTokenResponse
import com.talnero.app.api.responses.GroupsChatListResponse
import com.talnero.app.api.responses.GroupsChatMemberResponse
import com.talnero.app.api.responses.PushNotificationResponse
import com.talnero.app.api.responses.RoomMessagesResponse
import com.talnero.app.api.responses.SendChatMessageResponse
import com.talnero.app.data.models.RoomChangesMini

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {

    @GET("/api/v1/rooms.info")
    fun getRoom(@Query("roomId") roomId: String): Single<ChatRoomResponse>

    /**
     * updatedSince is sent as a plain string, so the caller decides its format.
     */
    @GET("/api/v1/rooms.get")
    fun getRooms(@Query("updatedSince") updatedSince: String): Single<GroupsChatListResponse>

    @GET("/api/v1/groups.list")
    fun fetchGroupChats(): Single<GroupsChatListResponse>

    /**
     * offset and count go out as query parameters, so a caller pages through a room's messages by
     * raising offset per request.
     */
    @GET("/api/v1/groups.messages")
    fun getRoomMessages(
        @Query("roomId") roomId: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int
    ): Single<RoomMessagesResponse>

    @POST("/api/v1/chat.sendMessage")
    fun sendChatMessage(@Body sendMessageRequest: SendMessageRequest): Single<SendChatMessageResponse>


    /**
     * Single<Any> leaves the response body untyped, so callers can only use success or failure.
     */
    @POST("/api/v1/subscriptions.read")
    fun markRoomMessagesAsRead(@Body markRoomAsReadRequest: MarkRoomAsReadRequest): Single<Any>

    /**
     * The file goes out as a multipart part, and roomId fills the {roomId} path segment.
     */
    @Multipart
    @POST("/api/v1/rooms.upload/{roomId}")
    fun sendChatPhoto(@Part file: MultipartBody.Part, @Path("roomId") roomId: String):
            Single<SendChatMessageResponse>

    @GET("/api/v1/groups.members")
    fun fetchGroupsMembers(@Query("roomId") roomId: String): Single<GroupsChatMemberResponse>

    /**
     * Unlike the other calls, this one parses into a data model, RoomChangesMini.
     */
    @GET("/api/v1/subscriptions.get")
    fun getRoomsSubscriptions(@Query("updatedSince") updatedSince: String): Single<RoomChangesMini>


    @POST("/api/v1/rooms.saveNotification")
    fun updateChatNotification(@Body chatNotificationRequest:ChatNotificationRequest):
            Single<ChatNotificationResponse>

    @POST("/api/v1/groups.leave")
    fun leaveGroup(@Body leaveGroupRequest: LeaveGroupRequest): Single<ChatNotificationResponse>

    @POST("/api/v1/push.token")
    fun registerPushToken(@Body pushNotificationRequest: PushNotificationRequest):
            Single<PushNotificationResponse>

    @HTTP(method = "DELETE", path = "/api/v1/push.token",hasBody = true)
    fun deletePushToken (@Body deleteTokenRequest: DeleteTokenRequest):
            Single<DeleteTokenResponse>

}
