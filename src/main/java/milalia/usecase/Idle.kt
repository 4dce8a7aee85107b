/*
 * Result meaning there is no active visit or the order status is unhandled.
 */
package milalia.usecase

object Idle : VisitResult()
