/*
 * Wraps a Predicate so that it can serve as an expression, an attribute and a path at once. Nearly
 * every query method forwards straight to the wrapped delegate. register records the table in a
 * class-wide registry and, for BaseRepository delegates, also stores it on the delegate.
 * ExpressionBase supplies asc and desc, so instances can be ordered.
 */
package persistence.criteria

import accessors.Mapping
import accessors.ValueAccessor
import accessors.ValueState
import collections.Expression
import collections.ExpressionType
import collections.SortDirection
import database.ForeignKeyAction
import database.RecordAction
import database.TypeConverter
import functions.Getter

internal open class AttributePath<T, V> (private val delegate: Predicate<T, V>) :
        ExpressionBase<V>(),
        Attributed<T, V>,
        PathSource<T>,
        Getter<Predicate<T, V>> {

        /**
         * This is the same reference as delegate, and the code below uses the two names
         * interchangeably.
         */
        private val attribute = delegate

        // Every table passed to register() is collected here.
        companion object Registry {

            /**
             * The set lives in the companion object, so every AttributePath and subclass shares
             * one set whatever its type arguments. Tables that are equal under their equals are
             * stored only once.
             */
            private val registeredAttributes = mutableSetOf<Table<*>>()

            /**
             * Returns the live set typed as read-only, so callers also see tables registered after
             * the call.
             */
            fun getRegistry(): Set<Table<*>> {
                return registeredAttributes
            }

        }

        override fun register(k: Table<T>) {
            // The smart cast works because attribute is a private val, which lets k be assigned
            // through the BaseRepository view.
            if (attribute is BaseRepository<*, *>) {
                attribute.k = k
            }
            // This runs for any delegate type, so the registry also receives tables whose delegate
            // is not a BaseRepository.
            registeredAttributes += k
        }

        /**
         * The Java type, name, declaring type and expression type all come from the wrapped
         * predicate's properties.
         */
        override fun getJavaType(): Class<V> {
            return attribute.javaType
        }

        override fun getName(): String {
            return attribute.name
        }

        override fun getDeclaringType(): Table<T> {
            return attribute.declaringType
        }

        override fun getExpressionType(): ExpressionType {
            return attribute.expressionType
        }

        /**
         * Returns the wrapped predicate itself, which satisfies Getter.
         */
        override fun get(): Predicate<T, V> {
            return attribute
        }

        /**
         * From here on, each override returns the delegate's answer unchanged, except d.
         */
        override fun B(): String {
            return delegate.B()
        }

        override fun C(): Set<RecordAction> {
            return delegate.C()
        }

        override fun D(): TypeConverter<V, *> {
            return delegate.D()
        }

        override fun E(): Boolean {
            return delegate.E()
        }

        override fun F(): ValueAccessor<*, V> {
            return delegate.F()
        }

        override fun H(): Getter<Attributed<Any, Any>> {
            return delegate.H()
        }

        override fun L(): Set<String> {
            return delegate.L()
        }

        override fun N(): Getter<Attributed<Any, Any>> {
            return delegate.N()
        }

        override fun O(): ValueAccessor<T, ValueState> {
            return delegate.O()
        }

        override fun P(): Int? {
            return delegate.P()
        }

        override fun Q(): Class<*> {
            return delegate.Q()
        }

        override fun R(): Boolean {
            return delegate.R()
        }

        override fun S(): Mapping<T, V> {
            return delegate.S()
        }

        override fun U(): Class<*> {
            return delegate.U()
        }

        override fun c(): Boolean {
            return delegate.c()
        }

        override fun c0(): String {
            return delegate.c0()
        }

        /**
         * Does not consult the delegate and always reports null.
         */
        override fun d(): Expression<V>? {
            return null
        }

        override fun e0(): Facet {
            return delegate.e0()
        }

        override fun f(): Boolean {
            return delegate.f()
        }

        override fun f0(): SortDirection {
            return delegate.f0()
        }

        override fun g(): String {
            return delegate.g()
        }

        override fun h(): Boolean {
            return delegate.h()
        }

        override fun i0(): ValueAccessor<T, V> {
            return delegate.i0()
        }

        override fun isReadOnly(): Boolean {
            return delegate.isReadOnly()
        }

        override fun j(): Kind {
            return delegate.j()
        }

        override fun l(): Boolean {
            return delegate.l()
        }

        override fun m(): ForeignKeyAction {
            return delegate.m()
        }

        override fun n(): Getter<Attributed<Any, Any>> {
            return delegate.n()
        }

        override fun o(): Boolean {
            return delegate.o()
        }

        override fun v(): ForeignKeyAction {
            return delegate.v()
        }

        override fun w(): String {
            return delegate.w()
        }

        override fun x(): Boolean {
            return delegate.x()
        }

        override fun z(): Boolean {
            return delegate.z()
        }


    }
