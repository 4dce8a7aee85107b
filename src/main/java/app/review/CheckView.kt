/*
 * Declares one callback that closes a view with a boolean outcome flag.
 */
package app.review

interface CheckView {
    fun close(isGood: Boolean)
}
