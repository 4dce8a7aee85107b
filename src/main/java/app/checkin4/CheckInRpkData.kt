/*
 * Holds the display state for the Rpk check-in screen. This covers the icons, the barcode state
 * and data, and whether the TalvoVio entry button shows.
 */
package app.checkin4

import com.redmadrobot.evnovel.model.common.Url

data class CheckInRpkData(
    val iconRes: Int?,
    val organizationIconUrl: Url?,
    val barcodeState: BarcodeState,
    val barcodeData: BarcodeData,
    val showEnterTalvoVioButton: Boolean
) {

    companion object CheckInRpkDataCompanion {
        /**
         * Every read returns the same object, which is built lazily on first access.
         */
        val instance
            get() = lazyInstance.value

        // Initial state without icon or barcode
        private val lazyInstance = lazy {
            CheckInRpkData(
                iconRes = null,
                organizationIconUrl = null,
                barcodeState = BarcodeState.IdleBarcodeState,
                barcodeData = BarcodeData.EmptyBarcodeData,
                showEnterTalvoVioButton = false
            )
        }
    }
}
