/*
 * Each member forwards unchanged to the package function of the same name, so results and failures
 * are theirs.
 */
package app.rx2

import android.graphics.Bitmap

/**
 * `BitmapUtils.x(...)`: the functions of BitmapUtils.kt called through an object.
 */
object BitmapUtils {

    fun sanitizeFileName(name: String): String = name.sanitizeFileName()

    fun saveBitmap(bitmap: Bitmap, filename: String): Boolean = app.rx2.saveBitmap(bitmap, filename)
}
