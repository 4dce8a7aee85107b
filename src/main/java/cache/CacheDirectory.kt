/*
 * Returns the path of a "cache" subfolder of filesDir; it does not create the folder.
 */
package cache

import android.content.Context
import java.io.File

/**
 * The app's own cache folder for files it downloads (map icons, pictures), under its private files.
 */
object CacheDirectory {

    fun getPath(context: Context): String = File(context.filesDir, "cache").path
}
