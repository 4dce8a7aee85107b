/*
 * Declares one callback, onDestroy, which every implementing holder must provide.
 */
package app.location4

/**
 * Something that keeps location updates running while it lives (a use case, a presenter): a
 * location provider holds it as a listener until onDestroy.
 */
interface LocationAwareView {

    fun onDestroy()
}
