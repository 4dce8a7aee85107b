package query2

import collections.ResultSet

/**
 * limit returns SingleQuery, which only reads results, so it comes last.
 */
interface IndexedQuery<E> : ResultSet<E> {

    /**
     * Ограничивает выборку по максимальному количеству элементов.
     */
    fun limit(limit: Int): SingleQuery<E>
}
