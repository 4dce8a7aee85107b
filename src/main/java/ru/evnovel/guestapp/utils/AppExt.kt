/*
 * Builds a lazy value with no synchronization, so it must be first read from one thread only.
 */
package ru.evnovel.guestapp.utils

fun <T> androidLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
