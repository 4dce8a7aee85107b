/*
 * Deletes files and throws when one remains.
 */
package app.rx2

import java.io.File
import java.io.IOException

object FileUtils {

    /** Deletes the file; a file that stays is an [IOException]. */
    @Throws(IOException::class)
    fun delete(file: File) {
        // A missing file counts as deleted, so it doesn't throw.
        if (!file.delete() && file.exists()) throw IOException("Не удалось удалить файл ${file.path}")
    }
}
