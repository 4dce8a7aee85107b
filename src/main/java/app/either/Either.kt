/*
 * Models a value that is exactly one of two cases: Left holds an A and Right holds a B, and
 * because the class is sealed, a when over both branches needs no else. Each case compares and
 * hashes only by its wrapped value, so two Lefts with equal values are equal, while a Left never
 * equals a Right.
 */
package app.either

/**
 * A structure type describing a value of one of two possible types (no more, no less).
 */
sealed class Either<out A, out B> {

    class Left<A>(val value: A) : Either<A, Nothing>() {
        private val isLeft = true

        override fun toString() = "Either.Left($value)"
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            val b = other as? Left<*> ?: return false
            if (value != b.value) return false
            return true
        }
        override fun hashCode(): Int {
            // A null value hashes to zero, which agrees with equals treating two null-holding
            // instances as equal.
            return value?.hashCode() ?: 0
        }

        companion object {
            private val unitLeft: Either<Unit, Nothing> = Left(Unit)
        }
    }

    class Right<B>(val value: B) : Either<Nothing, B>() {
        private val isRight = true

        override fun toString() = "Either.Right($value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            val c = other as? Right<*> ?: return false
            if (value != c.value) return false
            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        companion object {
            private val unitRight: Either<Nothing, Unit> = Right(Unit)
        }
    }

    override fun toString(): String {
        val string = when (this) {
            is Right -> "Either.Right($value)"
            is Left -> "Either.Left($value)"
        }
        return string.toString()
    }

    companion object
}
