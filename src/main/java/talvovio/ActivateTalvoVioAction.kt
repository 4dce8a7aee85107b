/*
 * Declares the sealed result type that code activation maps every outcome to.
 */
package talvovio

sealed class ActivateTalvoVioAction
