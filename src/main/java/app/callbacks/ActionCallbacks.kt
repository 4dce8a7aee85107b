/*
 * Callback contract reporting one of three outcomes: done, error or cancel.
 */
package app.callbacks

interface ActionCallbacks {
	fun onDone()
	fun onError()
	fun onCancel()
}
