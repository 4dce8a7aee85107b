/*
 * Lets callers build Either values through an object, with the unused side typed as Nothing.
 */
package app.either

/**
 * `Eithers.left(x)` / `Eithers.right(x)`: the builders of Eithers.kt called through an object.
 */
object Eithers {

    fun <A> left(value: A): Either<A, Nothing> = Either.Left(value)

    fun <B> right(value: B): Either<Nothing, B> = Either.Right(value)
}
