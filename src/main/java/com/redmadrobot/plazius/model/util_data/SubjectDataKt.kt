/*
 * Maps a SubjectData to an Either: the error goes left and the result goes right.
 */
package com.redmadrobot.plazius.model.util_data

import app.either.Either
import app.either.Eithers

fun <T> SubjectData<out T>.toEither(): Either<Throwable, T> =
    if (hasError()) Eithers.left(error) else Eithers.right(getResult())
