/*
 * Reads app resources by integer id: strings (formatted, arrays, quantity-based), integer lists,
 * colors, drawables, ints and bitmaps. It also resolves a name to a string, returns a count, turns
 * a Uri into a path and opens a File by path. Implementations decide the lookup.
 */
package app.resources2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File

interface ResourceManager {

    fun getString(id: Int): String

    fun formatString(id: Int, vararg args: Any?): String

    fun getStringArray(id: Int): Array<String>

    fun getIntegerList(id: Int): List<Int>

    fun getQuantityString2(id: Int, count: Int): String

    fun getColor(id: Int): Int

    fun getIdentifier(name: String): String

    /**
     * Every caller takes the drawable as present; ResourceProvider throws for an id without one.
     */
    fun getDrawable(id: Int): Drawable

    fun getInt(id: Int): Int

    fun getCount(): Int

    fun getBitmap(id: Int): Bitmap

    fun getPathFromUri(uri: Uri): String

    fun getFile(path: String): File
}
