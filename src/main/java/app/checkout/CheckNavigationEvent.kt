/*
 * The two navigation events of the check screen: exit or dismiss.
 */
package app.checkout

sealed class CheckNavigationEvent {
    object ExitEvent : CheckNavigationEvent()
    object DismissEvent : CheckNavigationEvent()
}
