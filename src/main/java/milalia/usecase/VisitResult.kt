/*
 * Sealed root of the success outcomes carried on Either's right side.
 */
package milalia.usecase

sealed class VisitResult
