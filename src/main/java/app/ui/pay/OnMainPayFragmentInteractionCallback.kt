/*
 * Contract a parent fragment uses to make a child reload its content.
 */
package app.ui.pay

interface OnMainPayFragmentInteractionCallback {
    fun refresh()
}
