/*
 * Builder stage combining class filtering, ordering, limiting and result access.
 */
package query2

import collections.ResultSet

interface QueryBuilder<E> : ClassQuery<E>, Orderable<IndexedQuery<E>>, IndexedQuery<E>, ResultSet<E>
