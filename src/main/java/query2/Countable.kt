package query2

import collections.CloseableSequence
import collections.CountResult
import kotlin.reflect.KClass

/**
 * Both methods accept only subtypes of T; countBy yields an Int count.
 */
interface Countable<T : Any> {

    /**
     * Находит количество всех данных
     */
    fun <E : T> countBy(member: KClass<E>): QueryBuilder<out CountResult<Int>>

    /**
     * Выбирает данные типа [member]
     */
    fun <E : T> selectBy(member: KClass<E>): OrderedQuery<out CloseableSequence<E>>
}
