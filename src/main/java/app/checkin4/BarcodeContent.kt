/*
 * Pairs barcode text with a Bitmap; neither field may be null.
 */
package app.checkin4

import android.graphics.Bitmap

data class BarcodeContent(val text: String, val bitmap: Bitmap)
