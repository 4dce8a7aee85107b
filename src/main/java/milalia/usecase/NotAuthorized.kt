/*
 * Failure returned when no valid authorization exists while loading visits.
 */
package milalia.usecase

object NotAuthorized : VisitError()
