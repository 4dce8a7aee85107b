package app.ui.clicks

/**
 * Объект для датирования нажатий для троттленга
 */
internal object ClickThrottle {
	/**
	 * Shared by every throttleTouchEvent call, so throttling is global across all views.
	 */
	var lastTime = 0L
}
