/*
 * Whether the check view is hidden or shown, or an error with a message to show.
 */
package app.checkout

sealed class CheckViewState {
    object HiddenState : CheckViewState()
    object ShownState : CheckViewState()
    data class ShowError(val message: String) : CheckViewState()
}
