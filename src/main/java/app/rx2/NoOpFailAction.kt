package app.rx2

/**
 * Default fail callback for loadBitmap; ignores a missing bitmap.
 */
internal object NoOpFailAction : () -> Unit {
	override fun invoke() {
		// empty body
	}
}
