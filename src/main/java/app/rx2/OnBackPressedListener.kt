/*
 * Callback contract for whatever handles a back press.
 */
package app.rx2

interface OnBackPressedListener {
	fun onBackPressed()
}
