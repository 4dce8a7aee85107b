/*
 * Delegates to Kotlin's isNullOrEmpty and isNullOrBlank, so a null argument returns true instead
 * of throwing.
 */
package app.util

/**
 * `StringUtils.x(...)`: string checks called through an object.
 */
object StringUtils {

    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /** True for null, empty or whitespace only. */
    fun isBlank(value: String?): Boolean = value.isNullOrBlank()
}
