/*
 * Supplies the platform line separator as a function, for lazy initialization.
 */
package app.rx2

internal object LineSeparatorProvider : () -> String {
	override fun invoke(): String {
		return System.getProperty("line.separator")
	}
}
