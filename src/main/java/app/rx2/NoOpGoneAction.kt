package app.rx2

/**
 * Default onGone for showIfNotNull; does nothing when the view is hidden.
 */
internal object NoOpGoneAction : () -> Unit {
	override fun invoke() {
		// empty body
	}
}
