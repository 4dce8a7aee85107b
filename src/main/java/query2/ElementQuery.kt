/*
 * Query stage after class selection: can be ordered, limited or read.
 */
package query2

import collections.ResultSet

interface ElementQuery<E> : Orderable<IndexedQuery<E>>, IndexedQuery<E>, ResultSet<E>
