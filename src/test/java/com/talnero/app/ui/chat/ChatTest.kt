package com.talnero.app.ui.chat

import android.Manifest
import android.net.Uri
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
import com.talnero.app.di.OpenApp
import com.talnero.app.di.modules.NetworkModule
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.launchApp
import com.talnero.app.ui.signInWithProfile
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import java.io.File
import java.lang.reflect.Proxy
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * J26–J33 as two matched users try them. One Robolectric process holds one signed-in app, so the
 * app runs as one user and the other one's side goes through the app's own ChatService and ChatApi
 * with that user's chat credentials (their REST calls run under their own session, handed back
 * afterwards); the app's side gets their messages through the chat server's websocket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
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

    /** A user as the chat server sees them: their profile id, their ChatService and ChatApi. */
    private class User(val id: Int, val chats: ChatService, val chatApi: ChatApi)

    /** Signs [phone] in on the stand-in (not in the app) and gives their chat side; then signs [appPhone] back in. */
    private fun user(phone: String, id: Int, appPhone: String, asThem: User.() -> Unit = {}): User {
        val member = signIn(backend, api, preferences, phone).account!!.profiles!!.first { it.id == id }.members.first()
        val storage = storageOf(member)
        val chatApi = NetworkModule().provideChatApi(ApplicationProvider.getApplicationContext(), ChatAuthInterceptor(preferences, storage))
        return User(id, ChatService(api, chatApi, storage), chatApi).apply(asThem)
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

    private fun User.send(room: String, text: String) = chats.sendReplyMessage(UUID.randomUUID().toString(), room, text).blockingGet()

    private fun User.messages(room: String) = chatApi.getRoomMessages(room, 0, 50).blockingGet().messages

    /** A small picture file, as the camera would give it. */
    private fun picture(): File = File.createTempFile("shot", ".png").apply {
        val bitmap = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.BLUE)
        outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun launchChats(): DefaultActivity {
        preferences.setHasShownChatTutorial(true)
        val activity = launchApp()
        // the conversations, as the chat tab and a chat notification open them
        activity.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_conversation_view) + "null/null"))
        return activity.waitFor(R.id.conversationFragment)
    }

    private fun DefaultActivity.texts(id: Int): List<String> = findViewById<View>(id)?.let(::texts).orEmpty()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun DefaultActivity.row(recycler: Int, text: String): View =
        findViewById<RecyclerView>(recycler).let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) } }

    /** Taps [text] in the options sheet the chat header opened. */
    private fun chooseOption(text: String) {
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.hashtagListView)
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == text }
        list.performItemClick(null, position, position.toLong())
    }

    private fun DefaultActivity.options(): List<String> {
        findViewById<View>(R.id.btnShowOptionsMenu).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.hashtagListView)
        return (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
    }

    @Test
    fun bSeesAsMessagesLiveWithTheUnreadCountAndOpensHerPhoto() {
        val bea = signInWithProfile(backend, BEA, "Bea")
        lateinit var room: String
        val ada = match(ADA, "Ada", BEA, bea) {
            room = chats.createGroupChat(id, listOf(bea)).blockingGet().group_id
            send(room, "hi Bea")
        }
        val activity = launchChats()
        assertTrue(waitUntil { activity.texts(R.id.conversationRecycler).containsAll(listOf("Ada", "hi Bea")) })
        // the realtime chat has logged in and asked for B's room changes
        assertTrue(waitUntil { OpenApp.isAppInForeground })
        waitUntil(300) { false }

        // A's message reaches B's list over the websocket, with the unread count
        ada.send(room, "hello")
        assertTrue(waitUntil { activity.texts(R.id.conversationRecycler).containsAll(listOf("hello", "2")) })

        activity.row(R.id.conversationRecycler, "Ada").performClick()
        activity.waitFor(R.id.chatFragment)
        assertTrue(waitUntil { activity.texts(R.id.chatMessagesRecyclerView).containsAll(listOf("hi Bea", "hello")) })

        // in the open chat, a new message and a photo appear without a refresh
        ada.send(room, "are you there?")
        assertTrue(waitUntil { "are you there?" in activity.texts(R.id.chatMessagesRecyclerView) })
        ada.chats.sendMessage(room, picture().path).blockingGet()
        val messages = activity.findViewById<RecyclerView>(R.id.chatMessagesRecyclerView)
        val photo = { (0 until messages.childCount).mapNotNull { messages.getChildAt(it).findViewById<ImageView>(R.id.imageGroupChatImageLeft) }.firstOrNull { it.visibility == View.VISIBLE } }
        assertTrue(waitUntil { photo() != null })
        photo()!!.performClick()
        activity.waitFor(R.id.photoViewerImageDialog)
    }

    @Test
    fun aSendsTextAndAPhotoToBAndMutesTheChat() {
        val ada = signInWithProfile(backend, ADA, "Ada")
        lateinit var room: String
        val bea = match(BEA, "Bea", ADA, ada) {
            room = chats.createGroupChat(id, listOf(ada)).blockingGet().group_id
            send(room, "hi Ada")
        }
        val activity = launchChats()
        assertTrue(waitUntil { activity.texts(R.id.conversationRecycler).containsAll(listOf("Bea", "hi Ada")) })
        activity.row(R.id.conversationRecycler, "Bea").performClick()
        activity.waitFor(R.id.chatFragment)

        // an empty message is not sent
        val input = activity.findViewById<EditText>(R.id.messageContent)
        input.setText("  ")
        activity.findViewById<View>(R.id.btnSend).performClick()
        waitUntil(1_100) { false }
        assertEquals(listOf("hi Ada"), bea.messages(room).map { it.message })

        input.setText("hello")
        activity.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(waitUntil { "hello" in activity.texts(R.id.chatMessagesRecyclerView) })
        assertTrue(waitUntil { bea.messages(room).any { it.message == "hello" } })

        // a photo: the camera tile of the picture panel, the picker's shot handed back to the chat
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btnCamera).performClick()
        val tiles = activity.findViewById<RecyclerView>(R.id.photoRecyclerView)
        assertTrue(waitUntil { tiles.childCount > 0 })
        ImagePicker.pictureFile = picture()
        tiles.getChildAt(0).performClick()
        val picking = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, picking.intent).create().get()
        shadowOf(activity).receiveResult(picking.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(waitUntil { bea.messages(room).any { !it.attachments.isNullOrEmpty() } })

        // mute: the chat server keeps the chat silent for A, and the menu then offers to unmute
        assertTrue("Mute Chat" in activity.options())
        chooseOption("Mute Chat")
        assertTrue(waitUntil { "Unmute Chat" in activity.options() })
    }

    @Test
    fun aStartsAGroupChatWithBAndCAndASupportChat() {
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
        val group = bea.chatApi.getRooms("").blockingGet().update.single()
        assertEquals(setOf(ada, bea.id, cy.id), group.customFields!!.profiles!!.toSet())
        assertEquals(activity.navController.currentBackStackEntry!!.arguments!!.getString("groupId"), group.id)

        // support: the first entry of the new connections
        activity.onBackPressed()
        activity.waitFor(R.id.conversationFragment)
        val strip = activity.findViewById<ViewGroup>(R.id.newConnectionLayout)
        val connections = (0 until strip.childCount).map { strip.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        assertTrue(waitUntil { connections.childCount > 0 })
        connections.getChildAt(0).performClick()
        activity.waitFor(R.id.chatFragment)
        assertTrue(waitUntil { "Support" in activity.texts(R.id.memberLayout) })
    }

    private companion object {
        const val ADA = "+15550100001"
        const val BEA = "+15550100002"
        const val CY = "+15550100003"
    }
}
