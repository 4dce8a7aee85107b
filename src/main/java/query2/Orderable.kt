package query2

import collections.SortKey

/**
 * Q is the type returned after ordering and fixes what may follow.
 */
interface Orderable<Q> {

    /**
     * Сортирует данные выборки
     */
    fun <V> orderBy(key: SortKey<V>): Q
}
