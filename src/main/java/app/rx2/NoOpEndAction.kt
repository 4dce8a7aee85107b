package app.rx2

/**
 * Default end callback for animateScale; does nothing when it ends.
 */
internal object NoOpEndAction : () -> Unit {
	override fun invoke() {
		// empty body
	}
}
