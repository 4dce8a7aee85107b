/*
 * Adds nothing to AttributePath beyond accepting a MapAttribute as its delegate.
 */
package persistence.criteria

internal class MapAttributePath<T, V>(private val mapAttribute: MapAttribute<T, V>) :
        AttributePath<T, V>(mapAttribute)
