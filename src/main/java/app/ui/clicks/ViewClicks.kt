package app.ui.clicks

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Устанавливает обработчик нажатия, игнорирующий повторные нажатия
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
	// Uses SafeClickListener's default 750 ms interval.
	val safeClickListener = SafeClickListener { view ->
		onSafeClick(view)
	}

	setOnClickListener(safeClickListener)
}

/**
 * Ignores fast clicks to view in defined interval of time.
 */

fun View.throttleFirstClicks(interval: Long = 1000): Observable<Unit> {
	return RxView.clicks(this).map { Unit }.throttleFirst(interval, TimeUnit.MILLISECONDS)
}

/**
 * Вызывает [touchEvent], только если с последнего вызова прошло не меньше [interval] мс
 */
fun throttleTouchEvent(interval: Long = 300, touchEvent: () -> Unit) {
	val time = System.currentTimeMillis()
	// Example: with interval 300 and lastTime 1000, an event at 1200 is dropped and one at 1300
	// passes. A dropped event does not move lastTime.
	if (time - interval < ClickThrottle.lastTime) return
	ClickThrottle.lastTime = time
	touchEvent()
}
