package app.io

/**
 * Closes this resource. When [e] is not null, an exception thrown while closing is added to [e]
 * as suppressed instead of being thrown.
 */
fun AutoCloseable?.closeWithSuppressed(e: Throwable?) {
    when {
        this == null -> {
            // Nothing to close
        }
        // With no pending exception, a failure while closing propagates to the caller.
        e == null -> this.close()
        else -> try {
            this.close()
        } catch (closeException: Throwable) {
            // Keeps the original exception as the primary one, so a close failure cannot hide it.
            e.addSuppressed(closeException)
        }
    }
}
