/*
 * Adds PluralExpression to AttributePath and serves collection() from the same source that
 * AttributePath wraps.
 */
package persistence.criteria

import bindable.Bindable
import collections.PluralExpression

internal class CollectionAttributePath<T, V>(private val collectionAttribute: CollectionAttributeSource<T, V>)
    : AttributePath<T, V>(collectionAttribute), PluralExpression<V> {

    override fun collection(): Bindable<V> {
        return collectionAttribute.collection
    }

}
