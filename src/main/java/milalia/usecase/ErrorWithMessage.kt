package milalia.usecase

/**
 * The active visit could not be resumed; the message is shown to the user.
 */
data class ErrorWithMessage(val message: String) : VisitError()
