/*
 * Forwards to the package's isNull, isNotNull and exhaustive extensions so that object-style and
 * Java callers can reach them.
 */
package app.rx2

/**
 * `CollectionsUtils.x(...)` (also imported as ObjectUtils): the null checks of CollectionsUtils.kt
 * and CollectionHelpers' exhaustive, called through an object.
 */
object CollectionsUtils {

    fun isNull(value: Any?): Boolean = value.isNull

    fun isNotNull(value: Any?): Boolean = value.isNotNull

    /** A campaign can be activated when it has an activation descriptor. */
    fun isActivatable(descriptor: Any?): Boolean = descriptor != null

    /** Makes a `when` used as a statement exhaustive: the compiler then checks every branch. */
    fun <T> exhaustive(value: T): T = value.exhaustive
}
