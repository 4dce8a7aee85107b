/*
 * Draws an EAN-8 barcode bitmap for a numeric id and pairs it with a short text label, filling
 * each matrix cell with the foreground or background color.
 */
package app.rx2

import android.graphics.Bitmap
import android.graphics.Color
import app.checkin4.BarcodeContent
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

fun createLabel(id: Int, width: Int, height: Int, color: Int = Color.BLACK, bgColor: Int = Color.WHITE): BarcodeContent {
    val idString = id.toString()
    // The id plus its checkDigit makes the content. For example, id 1234567 gets check digit 0,
    // giving 12345670.
    val content = "" + id + checkDigit(id)
    // Shows characters 1–3 and 4–6 of the id, so 1234567 becomes "234 567". An id shorter than
    // seven characters throws StringIndexOutOfBoundsException.
    val label = "${idString.substring(1..3)} ${idString.substring(4..6)}"

    val bitmap = encodeBarcode(
            content = content,
            barcodeWidth = width,
            barcodeHeight = height,
            foregroundColor = color,
            bgColor = bgColor
    )

    return BarcodeContent(text = label, bitmap = bitmap)
}

private fun encodeBarcode(content: String, barcodeWidth: Int, barcodeHeight: Int, foregroundColor: Int, bgColor: Int): Bitmap {
    return try {
        val writer = MultiFormatWriter()
        val m = writer.encode(content, BarcodeFormat.EAN_8, barcodeWidth, barcodeHeight, null)
        val w = m.width
        val h = m.height

        val pixels = IntArray(w * h)

        for (y in 0 until h) {

            // Pixels are stored row by row, so row y starts at y times the width.
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (m[x, y]) foregroundColor else bgColor
            }

        }
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, w, 0, 0, w, h)
        }
    } catch (e: Exception) {
        // Any encoding failure yields a blank bitmap of the requested size instead of an
        // exception.
        Bitmap.createBitmap(barcodeWidth, barcodeHeight, Bitmap.Config.ARGB_8888)
    }
}
