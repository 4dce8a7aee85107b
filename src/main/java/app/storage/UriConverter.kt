/*
 * Lets requery store Android Uri columns as strings. It parses on read and calls toString on
 * write, and null passes through in both directions.
 */
package app.storage

import android.net.Uri

import io.requery.Converter as ValueConverter

class UriConverter : ValueConverter<Uri, String> {
    override fun getMappedType() = Uri::class.java

    override fun getPersistedType() = String::class.java

    override fun convertToMapped(type: Class<out Uri>?, value: String?) = value?.let { Uri.parse(it) }

    override fun convertToPersisted(uri: Uri?) = uri?.toString()

    override fun getPersistedSize(): Int? = null
}
