/*
 * Immutable flags for an invite action, both defaulting to false.
 */
package app.splitorder

data class InviteState(
    val isLoading: Boolean = false,
    val isClicked: Boolean = false
)
