/*
 * Names three suspension states; COROUTINE_SUSPENDED serves as the suspended marker value.
 */
package coroutine.intrinsics

internal enum class SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
