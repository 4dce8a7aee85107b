/*
 * Reset, emptiness and loading checks for a view's state.
 */
package app.resources2

interface ViewStateCallbacks {

    fun reset()

    fun isEmpty(): Boolean

    fun isLoading(): Boolean
}
