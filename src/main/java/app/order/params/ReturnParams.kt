/*
 * Sealed Serializable base whose subclasses, such as OrderUpdating and Payment, let a when over it
 * be exhaustive.
 */
package app.order.params

import java.io.Serializable

sealed class ReturnParams: Serializable
