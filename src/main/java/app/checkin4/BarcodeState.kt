/*
 * Three singleton barcode states: hidden, visible, or idle.
 */
package app.checkin4

sealed class BarcodeState {
    object HiddenBarcodeState : BarcodeState()
    object VisibleBarcodeState : BarcodeState()
    object IdleBarcodeState : BarcodeState()
}
