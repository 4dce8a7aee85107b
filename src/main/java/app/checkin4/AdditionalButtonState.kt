/*
 * Three states for the additional button: Rpk, TalvoVio, or Gone.
 */
package app.checkin4

enum class AdditionalButtonState {
    Rpk,
    TalvoVio,
    Gone
}
