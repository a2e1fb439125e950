package com.talnero.app.ui.chat

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.ChatService
import app.ids.ViewIds
import backend.BackendStandIn
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.talnero.R
import com.talnero.app.api.ChatApi
import com.talnero.app.api.interceptors.ChatAuthInterceptor
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.database.LocalStorageManagerInterface
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Member
import com.talnero.app.data.models.Review
import com.talnero.app.di.OpenApp
import com.talnero.app.di.modules.NetworkModule
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.tapTab
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import java.io.File
import java.lang.reflect.Proxy
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The chat as matched users try it, in a 320×470 window. One Robolectric process holds one
 * signed-in app, so the app runs as one user and the others' side goes through the app's own
 * ChatService and ChatApi with their chat credentials (their REST calls run under their own
 * session, handed back afterwards); the app gets their messages through the chat server's websocket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class, qualifiers = "w320dp-h470dp")
class ChatTest {
    private lateinit var backend: BackendStandIn
    private val preferences by lazy { preferences() }
    private val api by lazy { talneRoApi(preferences) }

    @Before
    fun setUp() {
        backend = startBackend()
        OpenApp.isAppInForeground = false
        OpenApp.isAppVisible = false
    }

    @After
    fun tearDown() {
        backend.stop()
        // the app's realtime chat sees its socket close before the next test starts
        waitUntil(3_000) { !OpenApp.isAppVisible }
    }

    /** A user as the chat server sees them: their profile id, their chat user, ChatService and ChatApi. */
    private class User(val id: Int, val chatId: String, val chats: ChatService, val chatApi: ChatApi)

    /** Signs [phone] in on the stand-in (not in the app) and gives their chat side; then signs [appPhone] back in. */
    private fun user(phone: String, id: Int, appPhone: String, asThem: User.() -> Unit = {}): User {
        val member = signIn(backend, api, preferences, phone).account!!.profiles!!.first { it.id == id }.members.first()
        val storage = storageOf(member)
        val chatApi = NetworkModule().provideChatApi(ApplicationProvider.getApplicationContext(), ChatAuthInterceptor(preferences, storage))
        return User(id, member.chatId!!, ChatService(api, chatApi, storage), chatApi).apply(asThem)
            .also { signIn(backend, api, preferences, appPhone) }
    }

    /** Another user matched with the app's profile [appProfile]. */
    private fun match(phone: String, name: String, appPhone: String, appProfile: Int, asThem: User.() -> Unit = {}): User {
        val id = backend.seedProfile(phone, name)
        backend.match(id, appProfile)
        return user(phone, id, appPhone, asThem)
    }

    /** Local storage holding only [owner]; the chat interceptor reads nothing else. */
    private fun storageOf(owner: Member) = Proxy.newProxyInstance(
        LocalStorageManagerInterface::class.java.classLoader, arrayOf(LocalStorageManagerInterface::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getAccount" -> Account(id = owner.account_id)
            "getAccountOwnerMember" -> owner
            else -> null
        }
    } as LocalStorageManagerInterface

    private fun User.room(vararg others: Int) = chats.createGroupChat(id, others.toList()).blockingGet().group_id

    private fun User.send(room: String, text: String) = chats.sendReplyMessage(UUID.randomUUID().toString(), room, text).blockingGet()

    private fun User.messages(room: String) = chatApi.getRoomMessages(room, 0, 50).blockingGet().messages

    /** A small picture file, as the camera would give it. */
    private fun picture(): File = File.createTempFile("shot", ".png").apply {
        val bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.BLUE)
        outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Starts the app on the card stack and taps the Chats tab. */
    private fun launchChats(): DefaultActivity {
        preferences.setHasShownCardTutorial(true)
        preferences.setHasShownChatTutorial(true)
        return launchApp().waitFor(R.id.cardViewFragment).tapTab(R.id.tabConversations, R.id.conversationFragment)
    }

    /** Taps the conversation row showing [text]. */
    private fun DefaultActivity.openChat(text: String): DefaultActivity {
        assertTrue(waitUntil { rowOrNull(R.id.conversationRecycler, text) != null })
        rowOrNull(R.id.conversationRecycler, text)!!.performClick()
        return waitFor(R.id.chatFragment)
    }

    private fun DefaultActivity.texts(id: Int): List<String> = findViewById<View>(id)?.let(::texts).orEmpty()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun DefaultActivity.rows(recycler: Int): List<View> =
        findViewById<RecyclerView>(recycler)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()

    private fun DefaultActivity.rowOrNull(recycler: Int, text: String): View? = rows(recycler).firstOrNull { it.isShown && text in texts(it) }

    /** Whether the whole of this view lies in the window. */
    private fun View.shownWhole(): Boolean {
        val rect = Rect()
        return isShown && width > 0 && height > 0 && getGlobalVisibleRect(rect) && rect.width() == width && rect.height() == height
    }

    /** The shown message photos that Glide has loaded ([id]: left for others', right for own). */
    private fun DefaultActivity.loadedPhotos(id: Int): List<ImageView> = rows(R.id.chatMessagesRecyclerView)
        .mapNotNull { it.findViewById<ImageView>(id) }.filter { it.visibility == View.VISIBLE && it.drawable != null }

    /** Opens the header's options and gives them; the button takes one tap a second. */
    private fun DefaultActivity.options(): List<String> {
        waitUntil(1_100) { false }
        findViewById<View>(R.id.btnShowOptionsMenu).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.hashtagListView)
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
    }

    /** Taps [text] in the options sheet the chat header opened. */
    private fun chooseOption(text: String) {
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.hashtagListView)
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == text }
        list.performItemClick(null, position, position.toLong())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's window: the list holds both rows under the search bar
    fun theListShowsTheServersUnreadCountsAfterAStartAndLive() {
        val bea = signInWithProfile(backend, BEA, "Bea")
        lateinit var adaRoom: String
        val ada = match(ADA, "Ada", BEA, bea) {
            adaRoom = room(bea)
            send(adaRoom, "hi Bea")
            send(adaRoom, "are you up?")
        }
        match(CY, "Cy", BEA, bea) { send(room(bea), "hey") }
        val activity = launchChats()

        // messages sent while the app was closed: the counts the chat server keeps
        assertTrue(waitUntil { activity.rowOrNull(R.id.conversationRecycler, "Ada")?.let { "2" in texts(it) } == true })
        assertTrue(waitUntil { activity.rowOrNull(R.id.conversationRecycler, "Cy")?.let { "1" in texts(it) } == true })

        // a message arriving live over the websocket
        assertTrue(waitUntil { OpenApp.isAppInForeground })
        assertTrue(waitUntil { backend.chatStreams().any { it.startsWith("stream-notify-user|") } })
        ada.send(adaRoom, "hello")
        assertTrue(waitUntil { activity.rowOrNull(R.id.conversationRecycler, "Ada")?.let { texts(it).containsAll(listOf("hello", "3")) } == true })
    }

    @Test
    fun aGroupChatWithTwoMatchesNamesBothInItsHeader() {
        val ada = signInWithProfile(backend, ADA, "Ada")
        val bea = match(BEA, "Bea", ADA, ada)
        val cy = match(CY, "Cy", ADA, ada)
        val activity = launchChats()

        // the footer's new-message button, two matches ticked, "start"
        activity.findViewById<View>(R.id.new_message_layout).performClick()
        activity.waitFor(R.id.startChatFragmentDialog)
        val matches = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView()
            .findViewById<RecyclerView>(R.id.matchedProfileRecyclerView)
        assertTrue(waitUntil { matches.childCount == 2 })
        (0 until 2).forEach { matches.getChildAt(it).performClick() }
        assertTrue(waitUntil { (0 until 2).all { matches.getChildAt(it).findViewById<CheckBox>(R.id.checkBox).isChecked } })
        matches.rootView.findViewById<View>(R.id.btnCreateChat).performClick()
        activity.waitFor(R.id.chatFragment)

        assertTrue(waitUntil { activity.texts(R.id.memberLayout).sorted() == listOf("Bea", "Cy") })
        val group = bea.chatApi.getRooms("").blockingGet().update.single()
        assertEquals(setOf(ada, bea.id, cy.id), group.customFields!!.profiles!!.toSet())
        assertEquals(activity.navController.currentBackStackEntry!!.arguments!!.getString("groupId"), group.id)
    }

    @Test
    fun theOpenTeamConnectionOpensASupportChat() {
        val ada = signInWithProfile(backend, ADA, "Ada")
        val activity = launchChats()

        // the first entry of the new connections
        val strip = activity.findViewById<ViewGroup>(R.id.newConnectionLayout)
        val connections = (0 until strip.childCount).map { strip.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        assertTrue(waitUntil { connections.childCount > 0 })
        connections.getChildAt(0).performClick()
        activity.waitFor(R.id.chatFragment)
        assertTrue(waitUntil { "Support" in activity.texts(R.id.memberLayout) })
        val room = activity.navController.currentBackStackEntry!!.arguments!!.getString("groupId")
        assertEquals("_${ada}_support_", user(ADA, ada, ADA).chats.getChatRoom(room!!).blockingGet().fname)
    }

    @Test
    fun theChatShowsItsMessagesWithTheirTimesAndSends() {
        val ada = signInWithProfile(backend, ADA, "Ada")
        lateinit var room: String
        val bea = match(BEA, "Bea", ADA, ada) {
            room = room(ada)
            send(room, "hi Ada")
            send(room, "how are you?")
        }
        val activity = launchChats().openChat("Bea")

        // in the window: the header, both messages with their times, and the input
        assertTrue(waitUntil { activity.texts(R.id.chatMessagesRecyclerView).containsAll(listOf("hi Ada", "how are you?")) })
        assertTrue(activity.findViewById<View>(R.id.chatMemberLayout).shownWhole())
        assertTrue(activity.rows(R.id.chatMessagesRecyclerView).all { it.shownWhole() })
        listOf(R.id.messageContent, R.id.btnSend, R.id.btnCamera).forEach { assertTrue(activity.findViewById<View>(it).shownWhole()) }
        assertFalse(activity.findViewById<View>(R.id.topSearchLayout).isShown)
        assertFalse(activity.findViewById<View>(R.id.footerView).isShown)
        val times = activity.rows(R.id.chatMessagesRecyclerView).map { it.findViewById<TextView>(R.id.textGroupChatDateLeft).text.toString() }
        assertEquals(2, times.size)
        assertTrue(times.toString(), times.all { it.matches(Regex("just now|\\d+m ago")) })

        // an empty message is not sent
        val input = activity.findViewById<EditText>(R.id.messageContent)
        input.setText("  ")
        activity.findViewById<View>(R.id.btnSend).performClick()
        waitUntil(1_100) { false }
        assertEquals(2, bea.messages(room).size)

        input.setText("fine, thanks")
        activity.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(waitUntil { "fine, thanks" in activity.texts(R.id.chatMessagesRecyclerView) })
        assertTrue(waitUntil { bea.messages(room).any { it.message == "fine, thanks" } })

        // a reply arrives live
        assertTrue(waitUntil { "stream-room-messages|$room" in backend.chatStreams() })
        bea.send(room, "great")
        assertTrue(waitUntil { "great" in activity.texts(R.id.chatMessagesRecyclerView) })
    }

    @Test
    fun denyingStorageExplainsItAndAllowingSendsTwoPhotos() {
        val ada = signInWithProfile(backend, ADA, "Ada")
        lateinit var room: String
        val bea = match(BEA, "Bea", ADA, ada) {
            room = room(ada)
            send(room, "send me a photo")
        }
        val activity = launchChats().openChat("Bea")

        // the camera button asks for storage; the answer reaches the chat through the activity
        fun answer(result: Int) {
            activity.findViewById<View>(R.id.btnCamera).performClick()
            waitUntil(1_100) { false }
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        }
        answer(PackageManager.PERMISSION_DENIED)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app needs to access your camera"))
        assertFalse(activity.findViewById<View>(R.id.chatPictureLayout).isShown)

        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        answer(PackageManager.PERMISSION_GRANTED)
        repeat(2) { sent ->
            // the camera tile of the picture panel, the picker's shot handed back to the chat
            if (sent > 0) activity.findViewById<View>(R.id.btnCamera).performClick()
            val tiles = activity.findViewById<RecyclerView>(R.id.photoRecyclerView)
            assertTrue(waitUntil { tiles.isShown && tiles.childCount > 0 })
            ImagePicker.pictureFile = picture()
            tiles.getChildAt(0).performClick()
            val picking = shadowOf(activity).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, picking.intent).create().get()
            shadowOf(activity).receiveResult(picking.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            assertTrue(waitUntil { bea.messages(room).count { !it.attachments.isNullOrEmpty() } == sent + 1 })
            waitUntil(1_100) { false }
        }
        assertTrue(waitUntil { activity.loadedPhotos(R.id.imageGroupChatImageRight).size == 2 })
    }

    @Test
    fun receivedPhotosShowAndOneOpensFullScreen() {
        val ada = signInWithProfile(backend, ADA, "Ada")
        match(BEA, "Bea", ADA, ada) {
            val room = room(ada)
            repeat(2) { chats.sendMessage(room, picture().path).blockingGet() }
        }
        val activity = launchChats().openChat("Bea")

        // both photos load from the chat server, which answers only with the chat credentials
        assertTrue(waitUntil { activity.loadedPhotos(R.id.imageGroupChatImageLeft).size == 2 })
        activity.loadedPhotos(R.id.imageGroupChatImageLeft).first().performClick()
        activity.waitFor(R.id.photoViewerImageDialog)
        val viewer = { ShadowDialog.getLatestDialog().findViewById<ImageView>(ViewIds.mainImageView) }
        assertTrue(waitUntil { viewer().drawable != null })
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.btnClose).performClick()
        activity.waitFor(R.id.chatFragment)
    }

    @Test
    fun aMemberMutesThenLeavesAGroupOfThree() {
        val bea = signInWithProfile(backend, BEA, "Bea")
        lateinit var room: String
        val cy = match(CY, "Cy", BEA, bea)
        val ada = match(ADA, "Ada", BEA, bea) {
            backend.match(id, cy.id)
            room = room(bea, cy.id)
            send(room, "welcome, both")
        }
        val me = user(BEA, bea, BEA)
        val activity = launchChats().openChat("welcome, both")
        assertTrue(waitUntil { activity.texts(R.id.memberLayout).sorted() == listOf("Ada", "Cy") })

        // mute: the chat server keeps the chat silent for B, and the menu then offers to unmute
        assertEquals(listOf("Unmatch", "Mute Chat", "Leave Chat"), activity.options())
        chooseOption("Mute Chat")
        assertTrue(waitUntil { me.chatApi.getRoomsSubscriptions("").blockingGet().update.single().disableNotifications })
        assertTrue(waitUntil { "Unmute Chat" in activity.options() })

        // leave: back on the list without the chat, and out of the group at the chat server
        chooseOption("Leave Chat")
        activity.waitFor(R.id.conversationFragment)
        assertTrue(waitUntil { activity.rowOrNull(R.id.conversationRecycler, "welcome, both") == null })
        assertEquals(setOf(ada.chatId, cy.chatId), ada.chatApi.fetchGroupsMembers(room).blockingGet().members.map { it.id }.toSet())
    }

    @Test
    fun messagesReceivedWhileClosedCountTowardTheRatePrompt() {
        val bea = signInWithProfile(backend, BEA, "Bea")
        match(ADA, "Ada", BEA, bea) {
            val room = room(bea)
            send(room, "hi Bea")
            send(room, "still there?")
        }
        // B has sent a message before
        preferences.saveReviewInfo(Review(messageSent = true))
        val activity = launchChats()

        // the conversations' sync counts the received messages, so the next screen asks to rate
        activity.openChat("Ada")
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true })
        assertTrue(preferences.getReview().messageReceived)
    }

    private companion object {
        const val ADA = "+15550100001"
        const val BEA = "+15550100002"
        const val CY = "+15550100003"
    }
}
