/*
 * Sealed root of the failure outcomes carried on Either's left side.
 */
package milalia.usecase

sealed class VisitError
