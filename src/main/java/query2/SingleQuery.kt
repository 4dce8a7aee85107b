/*
 * Final stage returned by limit: only ResultSet members remain available.
 */
package query2

import collections.ResultSet

interface SingleQuery<E> : ResultSet<E>
