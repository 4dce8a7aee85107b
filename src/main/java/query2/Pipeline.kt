/*
 * Fluent query wrapping a mutable Source: each builder method forwards to that Source and returns
 * this, so one instance is seen through successively narrower query interfaces. Because the Source
 * is mutated in place, steps applied through any returned view affect the same query. Equality and
 * hash code come solely from the wrapped Source.
 */
package query2

import collections.ResultSet
import collections.SortKey
import engine.Collectible
import engine.Ordering
import engine.Source
import engine.Target
import mapping.Mapper
import persistence.criteria.Criteria
import kotlin.reflect.KClass

class Pipeline<E>(private var element: Source<E>) : OrderedQuery<E>, ClassQuery<E>, Orderable<IndexedQuery<E>>, IndexedQuery<E>,
    ResultSet<E>, QueryBuilder<E>, ElementQuery<E>, SingleQuery<E>, Collectible<E> {

    override fun describe(): String = element.describe()

    override fun unwrap(): Source<E> = element

    /**
     * Builds the wrapped Source from target, criteria and ordering.
     */
    constructor(target: Target, criteria: Criteria, ordering: Ordering<E>) : this(Source(target, criteria, ordering))

    /**
     * Ограничивает число возвращаемых значений количеством [limit] и возвращает текущий объект.
     */
    override fun limit(limit: Int): SingleQuery<E> {
        element.limit(limit)
        return this
    }

    /**
     * Добавляет классы [types] к запросу.
     */
    override fun withClasses(vararg types: KClass<out Any>): ElementQuery<E> {
        // KClass arguments are converted to Java classes before reaching the Source.
        element.withClasses(*types.map { it.java }.toTypedArray())
        return this
    }

    /**
     * Трансформирует элементы выборки с помощью [mapper].
     */
    fun <F : E> mapTo(mapper: Mapper<E, F>): Pipeline<F> {
        element.mapTo(mapper)
        // The mapper is registered on the Source and the same instance is returned, only its
        // generic type changing to Pipeline<F>.
        return this as Pipeline<F>
    }

    override fun <V> orderBy(key: SortKey<V>): IndexedQuery<E> {
        element.orderBy(key)
        return this
    }

    /**
     * Задает список полей для сортировки.
     */
    fun orderByAll(vararg fields: SortKey<*>): OrderedQuery<E> {
        // Unlike orderBy, this returns OrderedQuery, so withClasses may still follow.
        element.orderByAll(*fields)
        return this
    }

    override fun get(): E = element.get()

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Pipeline<*> -> other.element == element
            else -> false
        }
    }

    override fun hashCode(): Int = element.hashCode()
}
