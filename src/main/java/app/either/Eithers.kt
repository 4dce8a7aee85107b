package app.either

/**
 * The return type fixes the other side to Nothing, so the result fits any Either with B on the
 * left.
 */
fun <B> left(value: B): Either<B, Nothing> = Either.Left(value)

fun <A> right(value: A): Either<Nothing, A> = Either.Right(value)
