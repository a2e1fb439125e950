package com.talnero.app.ui

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talnero.app.api.preferences
import com.talnero.app.api.signIn
import com.talnero.app.api.startBackend
import com.talnero.app.api.talneRoApi
import com.talnero.app.di.OpenApp
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in, launches DefaultActivity under
 * Robolectric, prints the screen reached (destination and visible texts) and saves a picture of it
 * to target/screen.png. Runs only when asked: -Dtalnero.launch=true; -Dtalnero.phone=+1... signs
 * that phone number in first, so the start finds a stored session; -Dtalnero.username=name gives
 * it a finished profile with agreed rules first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = OpenApp::class)
class LaunchApp {

    @Test
    fun launch() {
        assumeTrue(System.getProperty("talnero.launch") == "true")
        val backend = startBackend()
        try {
            System.getProperty("talnero.phone")?.let { phone ->
                val username = System.getProperty("talnero.username")
                if (username != null) signInWithProfile(backend, phone, username)
                else preferences().let { signIn(backend, talneRoApi(it), it, phone) }
            }
            val activity = launchApp()
            waitUntil(3_000) { false }
            val destination = activity.navController.currentDestination
            println("Screen: " + (destination?.let { activity.resources.getResourceEntryName(it.id) } ?: "none"))
            val root = activity.window.decorView
            texts(root).forEach { println("  " + it) }
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: " + file.absolutePath)
        } finally {
            backend.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
