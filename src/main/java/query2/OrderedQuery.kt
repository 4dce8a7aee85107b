/*
 * Query stage offering class selection, ordering, limiting and reading together.
 */
package query2

import collections.ResultSet

interface OrderedQuery<E> : ClassQuery<E>, Orderable<IndexedQuery<E>>, IndexedQuery<E>, ResultSet<E>
