/*
 * Declares typed read access to stored entities. select returns a query over entities of a subtype
 * of T, filtered by any predicates given, and count returns a query counting entities of one type.
 */
package database;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;

import persistence.criteria.Predicate;

import collections.CountQuery;
import collections.CountResult;
import collections.CloseableSequence;
import collections.QueryResult;

@ParametersAreNonnullByDefault
public interface EntityQueries<T> {

    @CheckReturnValue
    <E extends T> QueryResult<? extends CloseableSequence<E>> select(Class<E> type, Predicate<?, ?>... condition);

    @CheckReturnValue
    <E extends T> CountQuery<? extends CountResult<Integer>> count(Class<E> type);
}
