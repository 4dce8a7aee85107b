/*
 * Converts an Optional to a Kotlin nullable: get() is called only when a value is present, and an
 * empty Optional gives null.
 */
package ru.evnovel.guestapp.core.utils

import java.util.Optional

fun <T> Optional<T>.toNullable(): T? = this.takeIf { isPresent }?.get()
