package com.talnero.app.ui.profile

import android.Manifest
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRemoteDataSource
import app.account.ProfileService
import backend.BackendStandIn
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.talnero.R
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.data.database.entities.Hashtag
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.models.UuidSession
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultActivity
import com.talnero.app.ui.launchApp
import com.talnero.app.utils.AppSettings
import com.talnero.app.ui.waitFor
import com.talnero.app.ui.waitUntil
import com.talnero.app.ui.custom.snippets.HashtagLayoutOptions
import com.talnero.app.ui.custom.snippets.PreferenceHashtagLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * A signed-in account with no profile sets up its profile through
 * DefaultActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OpenApp::class)
class ProfileSetupTest {
    /**
     * Assigned in setUp before every test; the activity is launched last, once the session exists.
     */
    private lateinit var backend: BackendStandIn
    private lateinit var service: ProfileService
    private lateinit var accounts: AccountRemoteDataSource
    private lateinit var activity: DefaultActivity

    @Before
    fun setUp() {
        backend = startBackend()
        val prefs = preferences()
        val api = talneRoApi(prefs)
        // Signing in before launch makes the app start inside an account that still has no
        // profile.
        signIn(backend, api, prefs, "+15550100042")
        prefs.saveUuidSession(UuidSession("login"))
        service = ProfileService(api)
        accounts = AccountRemoteDataSource(api)
        // Location is granted up front so the edit step opens directly; the location test revokes
        // it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity = launchApp()
    }

    @After
    fun tearDown() {
        // Both are static, so without this reset a picture file or a profile mode would leak into
        // the next test in the same process.
        ImagePicker.pictureFile = null
        AppSettings.setProfileMode(null)
        backend.stop()
    }

    /**
     * On timeout, the failure message names the current destination's resource entry and the
     * latest toast, which shows where the flow stopped.
     */
    private fun await(what: String, condition: () -> Boolean) = assertTrue(
        "waited for $what on ${activity.navController.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }}, toast: ${ShadowToast.getTextOfLatestToast()}",
        waitUntil(condition = condition))

    /** Waits for the screen, closing the help that opens over a setup step the first time. */
    private fun reach(destination: Int) {
        // Accepts either the destination itself or the help dialog shown over it, that is, help
        // current with the destination just below it on the back stack.
        val nav = activity.navController
        val help = R.id.signUpHelpFragmentDialog
        await(activity.resources.getResourceEntryName(destination)) {
            nav.currentDestination?.id == destination ||
                nav.currentDestination?.id == help && nav.previousBackStackEntry?.destination?.id == destination
        }
        if (nav.currentDestination?.id == help) {
            val title = ShadowDialog.getLatestDialog().findViewById<View>(R.id.help_title)!!
            // The help's close handler sits on one of the title's ancestors, so the walk goes up
            // from the title to the first view with a click listener and clicks it.
            generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            // Waiting again confirms that closing the help returned to the step.
            activity.waitFor(destination)
        }
    }

    /**
     * The !! makes a missing view fail at the lookup rather than later.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * Passing a member's form as within scopes the lookup, because both member forms use the same
     * field ids.
     */
    private fun type(id: Int, text: String, within: View = activity.window.decorView) =
        within.findViewById<EditText>(id)!!.setText(text)

    private fun tap(target: View) {
        target.performClick()
        // Idling runs the work the click posted, such as navigation or saves, before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun next() = tap(view(R.id.btnAction))

    /**
     * single() fails the test if the account holds no profile or more than one.
     */
    private fun remoteProfile(): Profile = service.getProfile().blockingGet().single()

    /** Welcome, then the "Solo" choice: the profile exists on the stand-in and its edit screen (or [next]) opens. */
    private fun startSolo(next: Int = R.id.profileEditFragment) {
        reach(R.id.welcomeFragment)
        tap(view(R.id.btnLetsGetStarted))
        reach(R.id.profileSelectionFragment)
        val choices = view<RecyclerView>(R.id.profilesRecyclerView)
        await("choices") { choices.childCount > 0 }
        // The first choice is the solo one; the partnered test taps the second.
        tap(choices.getChildAt(0))
        reach(next)
    }

    /** Taps the first photo slot; the picker stand-in hands back a picture the test names. */
    private fun pickPhoto(slots: RecyclerView, picture: Boolean = true) {
        ImagePicker.pictureFile = if (!picture) null else File.createTempFile("picture", ".png").apply {
            outputStream().use { Bitmap.createBitmap(250, 418, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        await("photo slots") { slots.childCount > 0 }
        tap(slots.getChildAt(0))
        // The slot tap starts the picker for a result; that intent is replayed into a real
        // ImagePickerActivity, and its result code and data are fed back to the app as the
        // returned result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick.intent).setup().get()
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun addInstagram(name: String) {
        val fields = activity.findViewById<View>(R.id.socialMediaLayout)!!
        tap(fields.findViewById<View>(R.id.social_media_edit_text)!!)
        // The first item of the network list is chosen, which is Instagram according to the test's
        // own comment; the name entry dialog then becomes the latest dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val entry = ShadowDialog.getLatestDialog()
        entry.findViewById<EditText>(R.id.item_name)!!.setText(name)
        tap(entry.findViewById<View>(R.id.btn_positive)!!)
    }

    private fun addTag(picker: View, tag: String) {
        val field = picker.findViewById<AutoCompleteTextView>(R.id.tagsAutoComplete)!!
        field.setText(tag)
        // The IME done action, not the text alone, is what submits the tag.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun aNewSoloAccountFillsInItsProfileAndFinishesOnTheRules() {
        startSolo()

        // The profile information
        type(R.id.profile_user_name, "alex_test")
        val player = view<View>(R.id.playerOneForm)
        type(R.id.display_name, "Alex", player)
        type(R.id.date_of_birth, "1990-05-01", player)
        type(R.id.gender_identity, "Cis Man", player)
        type(R.id.orientation, "Straight", player)

        // A photo from the picker, taken off again with its "x", and another one
        val slots = view<RecyclerView>(R.id.photoRecyclerView)
        pickPhoto(slots)
        await("uploaded photo") { remoteProfile().photos.size == 1 }
        // The close button appears only once the uploaded photo is shown in the slot.
        await("uploaded photo shown") { slots.getChildAt(0).findViewById<View>(R.id.btn_close)!!.isShown }
        tap(slots.getChildAt(0).findViewById<View>(R.id.btn_close)!!)
        await("deleted photo") { remoteProfile().photos.isEmpty() }
        pickPhoto(slots)
        await("uploaded photo") { remoteProfile().photos.size == 1 }

        // An Instagram link; a second Instagram name replaces the first
        addInstagram("alex_test")
        await("social link") { remoteProfile().socialMediaAccounts.isNotEmpty() }
        addInstagram("alex_two")
        // single() proves the second name replaced the first rather than being added next to it.
        await("social link replaced") { remoteProfile().socialMediaAccounts.single().user == "alex_two" }

        next()
        reach(R.id.profilePreferenceFragment)
        // The name fields are saved by the step change, so they are read only after the next
        // screen is reached.
        val saved = remoteProfile()
        assertEquals("alex_test", saved.username?.value)
        assertEquals("Alex", saved.members.single().display_name)

        // A preference tag
        val lists = view<RecyclerView>(R.id.preferenceRecyclerView)
        await("preference lists") { lists.childCount > 0 }
        // switching off the only list that can hold tags is refused, and the list stays shown
        val shown = lists.getChildAt(0).findViewById<CompoundButton>(R.id.switchEnable)!!
        tap(shown)
        assertTrue(shown.isChecked)
        addTag(lists.getChildAt(0).findViewById<View>(R.id.hashtagPickerView)!!, "hiking")
        await("saved tag") { remoteProfile().preferenceLists.any { "hiking" in it.tags } }
        // The list that took the tag stays visible.
        assertTrue(remoteProfile().preferenceLists.single { "hiking" in it.tags }.visible)
        next()
        reach(R.id.profileBoundariesFragment)

        // A boundary tag and who sees the profile
        addTag(view(R.id.boundaryHashtagPickerView), "smoking")
        val fmx = view<RecyclerView>(R.id.checkBoxRecyclerView)
        await("seen and be seen by") { fmx.childCount > 0 }
        // Ticks the first row of the seen and be seen by checkboxes.
        tap(fmx.getChildAt(0).findViewById<View>(R.id.appCompatCheckBox)!!)
        await("boundary tag") { remoteProfile().boundaryLists.any { "smoking" in it.tags } }
        // distances in kilometres, and an age range up to about the middle of the bar
        tap(view(R.id.switchUnit))
        // The unit switch is stored on the account, not on the profile.
        await("kilometres") { accounts.getAccount().blockingGet().use_kilometers }
        val bar = view<View>(R.id.openRangeBar)
        // The drag starts 24 dp in from the bar's right end, where the upper thumb is expected; at
        // density 2 and a 300 px width that is 300 - 48 = 252 px.
        val right = bar.width - 24 * bar.resources.displayMetrics.density
        // Down and event times are the same for each event, and y is fixed at 65% of the bar's
        // height; events go straight to the bar without a window hit test.
        fun touch(action: Int, x: Float) = SystemClock.uptimeMillis().let {
            bar.dispatchTouchEvent(MotionEvent.obtain(it, it, action, x, bar.height * 0.65f, 0))
        }
        touch(MotionEvent.ACTION_DOWN, right)
        touch(MotionEvent.ACTION_MOVE, bar.width / 2f)
        touch(MotionEvent.ACTION_UP, bar.width / 2f)
        // The lower bound stays 18 and the upper bound must land between 50 and 70 after the drag
        // to the middle.
        await("age range") { remoteProfile().members.single().age_range_filter?.let { it[0] == 18 && it[1] in 50..70 } == true }

        // Finish
        next()
        reach(R.id.rulesFragment)
        // Reaching the rules screen marks the profile finished on the backend.
        assertEquals(true, remoteProfile().finished)
    }

    @Test
    fun theInformationStepRefusesMissingFieldsAPhotolessProfileAndAnUnderageBirthDate() {
        startSolo()
        // The first next is pressed with every field empty.
        next()
        val player = view<View>(R.id.playerOneForm)
        val photoError = activity.getString(R.string.uicustom_photo_required)
        await("errors shown") { player.findViewById<EditText>(R.id.display_name)!!.error != null }
        assertEquals(activity.getString(R.string.uicustom_field_error), player.findViewById<EditText>(R.id.display_name)!!.error)
        assertEquals(activity.getString(R.string.uicustom_dob_error), player.findViewById<EditText>(R.id.date_of_birth)!!.error)
        assertEquals(activity.getString(R.string.uicustom_username_error), view<EditText>(R.id.profile_user_name).error)
        // The photo error is a text in the layout rather than a field error, so it is found by
        // searching the shown views.
        assertTrue(shown(photoError))

        type(R.id.profile_user_name, "young_one")
        type(R.id.display_name, "Young", player)
        // This birth date is under age, so it stays rejected while the name is now accepted.
        type(R.id.date_of_birth, "2012-01-01", player)
        next()
        await("the name accepted") { player.findViewById<EditText>(R.id.display_name)!!.error == null }
        assertEquals(activity.getString(R.string.uicustom_dob_error), player.findViewById<EditText>(R.id.date_of_birth)!!.error)
        assertTrue(shown(photoError))
        // With errors left, the step does not move on.
        assertEquals(R.id.profileEditFragment, activity.navController.currentDestination?.id)
        // a picker that hands back no picture shows its error and uploads nothing
        pickPhoto(view(R.id.photoRecyclerView), picture = false)
        assertEquals("No picture chosen", ShadowToast.getTextOfLatestToast())
        assertTrue(remoteProfile().photos.isEmpty())
        // The refused step saved nothing, not even the now valid display name.
        assertEquals(null, remoteProfile().members.single().display_name)
    }

    /** Without the location permission the edit step asks for it; once allowed, the step comes back with the one member's form and sends the device location. */
    @Test
    fun theEditStepAsksForTheLocationAndComesBackWithTheOneMembersForm() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Denied before the choice, so the choice leads to the location permission screen instead
        // of the edit step.
        app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startSolo(R.id.locationPermissionFragment)

        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A GPS fix is supplied before tapping allow so the app has a location to read once
        // permission is given.
        shadowOf(activity.getSystemService(LocationManager::class.java)).run {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.4; time = System.currentTimeMillis() })
        }
        tap(view(R.id.btn_allow_location))
        reach(R.id.profileEditFragment)
        // The simulated latitude must reach the single member's saved location.
        await("device location") { remoteProfile().members.single().location?.latitude == 52.52 }

        // A solo profile keeps the second member's form invisible.
        assertEquals(View.INVISIBLE, view<View>(R.id.playerTwoForm).visibility)
        val player = view<View>(R.id.playerOneForm)
        type(R.id.display_name, "Alex", player)
        next()
        await("errors shown") { player.findViewById<EditText>(R.id.date_of_birth)!!.error != null }
        // Only the date of birth is missing now; the typed name raises no error.
        assertEquals(null, player.findViewById<EditText>(R.id.display_name)!!.error)
    }

    private fun shown(text: String): Boolean {
        // isShown also requires every ancestor to be visible; the search matches a TextView with
        // exactly this text or recurses into a group's children.
        fun find(v: View): Boolean = v.isShown && (v is TextView && v.text.toString() == text ||
            v is android.view.ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    /**
     * The profile information of two members: a gender outside the binary list asks each member
     * whom to be shown with, and the partnered profile's next steps then want tags and seen-by.
     */
    @Test
    fun aPartneredProfileAsksEachMemberWhoToBeShownWithThenForTagsAndSeenBy() {
        reach(R.id.welcomeFragment)
        tap(view(R.id.btnLetsGetStarted))
        reach(R.id.profileSelectionFragment)
        val choices = view<RecyclerView>(R.id.profilesRecyclerView)
        // Waits for at least two choices, because the partnered one is the second.
        await("choices") { choices.childCount > 1 }
        tap(choices.getChildAt(1))
        reach(R.id.profileEditFragment)
        // A partnered pick makes a profile of two members, each with its form
        assertEquals(2, remoteProfile().members.size)
        await("second member's form") { view<View>(R.id.playerTwoForm).visibility == View.VISIBLE }

        type(R.id.profile_user_name, "sam_and_kai")
        pickPhoto(view(R.id.photoRecyclerView))
        await("uploaded photo") { remoteProfile().photos.size == 1 }
        val forms = listOf(view<View>(R.id.playerOneForm), view<View>(R.id.playerTwoForm))
        // Pairs each form with its name and gender, both outside the binary list.
        forms.zip(listOf("Sam" to "Non-binary", "Kai" to "Genderqueer")).forEach { (form, member) ->
            type(R.id.display_name, member.first, form)
            type(R.id.date_of_birth, "1990-05-01", form)
            type(R.id.gender_identity, member.second, form)
            type(R.id.orientation, "Queer", form)
        }
        val showMeWith = forms.map { it.findViewById<ViewGroup>(R.id.layout_show_me_with)!! }
        // Such genders make the show-me-with choices appear on both forms.
        assertTrue(showMeWith.all { it.isShown })
        next()
        // Submitting with nothing ticked puts an error on the first child TextView of each form's
        // show-me-with layout.
        await("show-me-with errors") { showMeWith.all { (it.getChildAt(0) as TextView).error != null } }
        assertEquals(R.id.profileEditFragment, activity.navController.currentDestination?.id)

        // Sam is shown with F, Kai with M and X
        fun tick(form: View, choice: Int) = tap(form.findViewById<ViewGroup>(R.id.layout_show_me_with_checkbox)!!.getChildAt(choice))
        tick(forms[0], 0)
        tick(forms[1], 1)
        tick(forms[1], 2)
        next()
        reach(R.id.profilePreferenceFragment)
        // The saved flags mirror the ticks: index 0 for the first member, indexes 1 and 2 for the
        // second.
        assertEquals(listOf(listOf(true, false, false), listOf(false, true, true)), remoteProfile().members.map { it.fmx })
        val lists = view<RecyclerView>(R.id.preferenceRecyclerView)
        await("preference lists") { lists.childCount > 0 }
        next()
        // A partnered profile cannot leave this step without a tag.
        assertEquals(View.VISIBLE, view<View>(R.id.incompleteError).visibility)
        assertEquals(R.id.profilePreferenceFragment, activity.navController.currentDestination?.id)

        addTag(lists.getChildAt(0).findViewById<View>(R.id.hashtagPickerView)!!, "hiking")
        // Adding a tag clears the error at once, without another next.
        assertEquals(View.GONE, view<View>(R.id.incompleteError).visibility)
        next()
        reach(R.id.profileBoundariesFragment)
        await("seen and be seen by") { view<RecyclerView>(R.id.checkBoxRecyclerView).childCount > 0 }
        next()
        assertEquals("Seen and be seen by is required", view<TextView>(R.id.inCompleteError).text.toString())
        assertEquals(R.id.profileBoundariesFragment, activity.navController.currentDestination?.id)
        // The profile stays unfinished while the boundaries step is refused.
        assertEquals(false, remoteProfile().finished)
    }

    @Test
    fun aTagSeenOnAnotherProfileIsAddedToYourList() {
        startSolo()
        // The lists are replaced only on this local copy, which becomes the layout's own profile.
        val mine = remoteProfile().apply {
            preferenceLists = listOf(Hashtag(name = "I'm Open To", hash_tag_type = "preference", tags = mutableListOf("hiking")))
        }
        val theirs = Hashtag(name = "My Favorites", hash_tag_type = "preference", tags = mutableListOf("kayaking"))
        val layout = PreferenceHashtagLayout(activity)
        // The layout shows their list and is given A's profile as the place where tags are added.
        layout.setOptions(HashtagLayoutOptions(listOf(theirs), mine, false))

        // The layout gives each tag view the tag text's hashCode as its id.
        layout.findViewById<View>("kayaking".hashCode())!!.performLongClick()
        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<ListView>(R.id.hashtagListView)!!
        assertEquals("Add to I'm Open To", rows.adapter.getItem(0))
        rows.performItemClick(null, 0, 0)

        // The seen tag is appended after the existing one, in that order.
        await("tag added") { remoteProfile().preferenceLists.any { it.tags == listOf("hiking", "kayaking") } }
        // Picking a row closes the sheet.
        assertTrue(!sheet.isShowing)

        // its last row searches the tag instead: the grid opens on it
        layout.findViewById<View>("kayaking".hashCode())!!.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.hashtagListView)!!.run {
            assertEquals("Search #kayaking", adapter.getItem(adapter.count - 1))
            performItemClick(null, adapter.count - 1, 0)
        }
        activity.waitFor(R.id.gridViewFragment)
        // The grid receives the tag as its searchedText argument.
        assertEquals("kayaking", activity.navController.currentBackStackEntry?.arguments?.getString("searchedText"))
    }
}
