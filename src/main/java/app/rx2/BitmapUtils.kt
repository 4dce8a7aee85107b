/*
 * Writes bitmaps to files as PNG and strips unwanted characters from file names. saveBitmap logs
 * and swallows errors, closes the stream whether or not writing worked, and reports success only
 * by whether the file exists afterward.
 */
package app.rx2

import android.graphics.Bitmap
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

/**
 * Matches every character other than ASCII digits, letters, spaces and the caret.
 */
private val pattern: Pattern = Pattern.compile("[^0-9 ^a-z A-Z]")

fun saveBitmap(bitmap: Bitmap, filename: String): Boolean {
	var out: FileOutputStream? = null
	try {
		out = FileOutputStream(filename)
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
	}
	catch (e: Exception) {
		Logger.tag("BitmapUtils").d(e)
	}
	finally {
		try {
			out?.close()
		}
		catch (e: IOException) {
			Logger.tag("BitmapUtils").d(e)
		}
	}

	val file = File(filename)

	return file.exists()
}

fun String.sanitizeFileName(): String {
	return pattern.matcher(this)
			.replaceAll("")
}
