/*
 * Lets any expression produce an ascending or descending Ordering that wraps it and reads its type
 * and name through it.
 */
package persistence.criteria

import collections.Expression
import collections.ExpressionType
import query2.Orderable
import collections.Ordering
import collections.SortDirection

abstract class ExpressionBase<V>: Expression<V>, Orderable<V> {

    /**
     * A new ordering object is built on each call, and the expression itself is not changed.
     */
    override fun desc(): Ordering<V> {
        return OrderedExpression(
            this,
            SortDirection.DESC
        )
    }

    override fun asc(): Ordering<V> {
        return OrderedExpression(
            this,
            SortDirection.ASC
        )
    }

    private class OrderedExpression<X>(
        private val expression: Expression<X>,
        private val order: SortDirection
    )
        : Ordering<X> {

        /**
         * Reports ORDERING rather than the wrapped expression's own type.
         */
        override fun getExpressionType(): ExpressionType {
            return ExpressionType.ORDERING
        }

        /**
         * The Java type and name are read from the wrapped expression at each call, not captured
         * at construction.
         */
        override fun getJavaType(): Class<X> {
            return expression.javaType
        }

        override fun getName(): String {
            return expression.name
        }

        override fun getExpression(): Expression<X> {
            return expression
        }

        override fun getOrder(): SortDirection {
            return order
        }

        private var nullsOrdering: Ordering.NullsOrdering? = null

        override fun getNullsOrdering(): Ordering.NullsOrdering? {
            return nullsOrdering
        }
    }
}
