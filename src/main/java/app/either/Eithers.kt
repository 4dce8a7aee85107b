package app.either

/**
 * The return type fixes the other side to Nothing, so the result fits any Either with B on the
 * left.
 */
fun <B> left(value: B): Either<B, Nothing> = Either.Left(value)

fun <A> right(value: A): Either<Nothing, A> = Either.Right(value)

/** The value as the left side, e.g. `NotAuthorized.left()`. */
@JvmName("asLeft")
fun <B> B.left(): Either<B, Nothing> = Either.Left(this)

/** The value as the right side, e.g. `Idle.right()`. */
@JvmName("asRight")
fun <A> A.right(): Either<Nothing, A> = Either.Right(this)
