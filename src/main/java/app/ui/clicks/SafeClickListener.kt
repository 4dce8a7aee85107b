package app.ui.clicks

import android.os.SystemClock
import android.view.View

/**
 * Игнорирует повторные нажатия на вью в течение [interval] мс
 *
 * @param interval интервал в мс, в течение которого повторные нажатия игнорируются
 * @param onSafeCLick делегат нажатия
 */
internal class SafeClickListener(
	private var interval: Long = 750,
	private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

	private var lastClickTime: Long = 0

	override fun onClick(v: View) {
		// elapsedRealtime is monotonic, so wall-clock changes do not shift the interval. With
		// lastClickTime at 0, the first click normally passes.
		if (SystemClock.elapsedRealtime() - lastClickTime < interval) {
			return
		}
		lastClickTime = SystemClock.elapsedRealtime()
		onSafeCLick(v)
	}
}
