/*
 * Signals for the check screen's buttons; only the split-button case carries a visibility flag.
 */
package app.checkout

sealed class CheckButtonState {
    data class ShowSplitButton(val showSplitButton: Boolean)
        : CheckButtonState()

    object StatusChangedState : CheckButtonState()

    object HighlightedState : CheckButtonState()

    object SplitOrderState : CheckButtonState()
}
