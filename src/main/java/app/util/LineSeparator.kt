/*
 * Holds the platform line separator, read once; the !! throws if it is unset.
 */
package app.util

internal object LineSeparator {
    val LINE_SEPARATOR: String = System.getProperty("line.separator")!!
}
