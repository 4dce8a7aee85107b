package milalia.usecase

/**
 * The active visits could not be loaded for want of a connection; the message is shown with a retry.
 */
data class ErrorWithRetry(val message: String) : VisitError()
