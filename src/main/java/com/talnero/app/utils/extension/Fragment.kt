/*
 * Rains gold confetti over a given view group while the device vibrates. After the stream duration
 * it stops the confetti on the main thread and runs an optional callback.
 */
package com.talnero.app.utils.extension

import android.content.Context
import android.os.Vibrator
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talnero.R
import com.github.jinatonic.confetti.CommonConfetti
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun vibrate(context: Context) {
	// Android reads this as alternating off and on times in milliseconds, so it gives five 500 ms
	// pulses with 100 ms gaps, 3000 ms in total. The -1 plays it once.
	val pattern = longArrayOf(100, 500, 100, 500, 100, 500, 100, 500, 100, 500)

	val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
	vibrator?.vibrate(pattern, -1)
}

fun Fragment.showSparkleAndVibrate(
	view: ViewGroup,
	complete: (() -> Unit)? = null,
	streamDurationInMilli: Long = 3000,
	confettiCount: Int = 100000
) {
	val party = CommonConfetti.rainingConfetti(view, listOf(ContextCompat.getColor(requireContext(), R.color.goldParticleColor)).toIntArray())
		.stream(streamDurationInMilli)
	party.setNumInitialCount(confettiCount)
	party.setEmissionRate(500.0F)
	party.setTargetRotationalVelocity(300.0F)
	// Emission and particle lifetime both equal the stream length, so with the default 3000 ms
	// everything ends when the cleanup fires.
	party.setEmissionDuration(streamDurationInMilli)
	party.setTTL(streamDurationInMilli)

	// requireContext throws if the fragment is not attached.
	vibrate(requireContext())

	// cleanup
	CoroutineScope(Dispatchers.IO).launch {
		// It waits on IO and then switches to Main, because terminating the confetti and the
		// caller's callback touch views.
		delay(streamDurationInMilli)
		withContext(Dispatchers.Main) {
			party.disableFadeOut()
			party.terminate()
			complete?.invoke()
		}
	}
}
