/*
 * Failure without details, used for server and app business errors.
 */
package milalia.usecase

object GenericError : VisitError()
