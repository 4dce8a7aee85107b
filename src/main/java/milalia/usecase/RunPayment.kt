package milalia.usecase

/**
 * The active visit's order is being paid: its check is loaded and the check screen opened.
 */
data class RunPayment(val orderId: String) : VisitResult()
