package app.rx2

/**
 * Default start callback for animateScale; does nothing when it starts.
 */
internal object NoOpStartAction : () -> Unit {
	override fun invoke() {
		// empty body
	}
}
