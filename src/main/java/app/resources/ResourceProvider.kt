/*
 * Implements ResourceManager by forwarding each request to the Android Context: resource strings,
 * arrays, drawables, colors, integers and plurals, asset text, uri MIME types and image
 * compression for a file path. It holds only the context and a lazily built compressor, so calls
 * need no setup order.
 */
package app.resources

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import app.resources2.ResourceManager
import java.io.File

class ResourceProvider(
        val context: Context
) : ResourceManager {

    /**
     * Built on the first getFile call. Output is WEBP at quality 75, limited to 1280 pixels per
     * side, in feedback_images under the cache directory.
     */
    private val imageCompressor by lazy {
        id.zelory.compressor.Compressor(context)
                .setMaxWidth(1280)
                .setMaxHeight(1280)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                .setDestinationDirectoryPath("${context.cacheDir.absolutePath}${File.separator}feedback_images")
    }

    override fun getStringArray(resId: Int): Array<String> = context.resources.getStringArray(resId)

    override fun getBitmap(value: Int): Bitmap =
            BitmapFactory.decodeResource(context.resources, value)

    override fun formatString(resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)

    /**
     * The !! turns a null result for an unresolvable id into a NullPointerException.
     */
    override fun getDrawable(resId: Int): Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)!!

    // Returns the app's version code.
    override fun getCount(): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    override fun getFile(pathToFile: String): File = File(pathToFile).let {
        imageCompressor.compressToFile(it)
    }

    override fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    override fun getInt(resId: Int): Int = context.resources.getInteger(resId)

    override fun getString(resId: Int): String = context.getString(resId)

    // Returns the MIME type of the uri, falling back to image/* for other schemes.
    override fun getPathFromUri(uri: Uri): String = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> context.contentResolver.getType(uri)!!

        // The extension is taken from the uri string and lowercased, so "photo.JPG" looks up
        // "jpg". An unknown extension throws on !!.
        ContentResolver.SCHEME_FILE -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase())!!

        else -> "image/*"
    }

    // Reads the whole asset file at path as text.
    override fun getIdentifier(path: String): String {
        return context.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    override fun getQuantityString2(resId: Int, quantity: Int): String = context.resources.getQuantityString(resId, quantity)

    /**
     * Each entry becomes its resource id, or -1 if it is not a reference. recycle frees the
     * TypedArray after reading.
     */
    override fun getIntegerList(resId: Int): List<Int> = mutableListOf<Int>().apply {
        val ids = context.resources.obtainTypedArray(resId)
        repeat(ids.length()) { add(ids.getResourceId(it, -1)) }
        ids.recycle()
    }.toList()

    companion object
}
