/*
 * Models the barcode a check-in screen holds. It is either nothing, or a code number with an
 * optional image. The companion factory chooses the case from an organization's feature list.
 * Callers pass a BarcodeContent and the features, and they get back the matching variant.
 */
package app.checkin4

import android.graphics.Bitmap

import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode

sealed class BarcodeData {
    object EmptyBarcodeData : BarcodeData()

    class BarcodeCode(
        val barcodeNumber: String,
        val barcodeImage: Bitmap? = null
    ) : BarcodeData() {

        /**
         * Two codes are equal only when both the number and the image match. A null image equals
         * only another null image.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BarcodeCode) return false

            if (barcodeNumber != other.barcodeNumber) return false
            if (barcodeImage != other.barcodeImage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = barcodeNumber.hashCode()
            // A null image adds 0 to the hash, which matches equals treating two null images as
            // equal.
            result = 31 * result + (barcodeImage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Code(barcodeNumber=$barcodeNumber, barcodeImage=$barcodeImage)"
        }
    }

    companion object BarcodeDataFactory {

        // The image is only kept when the organization supports barcodes alongside the code
        fun createBarcodeData(barcode: BarcodeContent, supportedFeatures: List<OrganizationFeatureCode>): BarcodeData {
            // Branch order matters. If both RPK_CODE_WITH_BARCODE and RPK_CODE are listed, the
            // first branch wins and the bitmap is kept.
            return when {
                supportedFeatures.contains(OrganizationFeatureCode.RPK_CODE_WITH_BARCODE) -> {
                    BarcodeCode(barcode.text, barcode.bitmap)
                }
                supportedFeatures.contains(OrganizationFeatureCode.RPK_CODE) -> {
                    BarcodeCode(barcode.text)
                }
                else -> {
                    // Any feature list without either code feature gives EmptyBarcodeData, and so
                    // does an empty list.
                    EmptyBarcodeData
                }
            }
        }
    }
}
