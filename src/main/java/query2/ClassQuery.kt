package query2

import collections.ResultSet
import kotlin.reflect.KClass

/**
 * withClasses narrows to ElementQuery, which no longer offers withClasses again.
 */
interface ClassQuery<E> : ResultSet<E> {
    /**
     * Добавляет класс к обработке запроса
     */
    fun withClasses(vararg classes: KClass<out Any>): ElementQuery<E>
}
