/*
 * Reduces a Compilation to a ShortCompilation by copying six fields, dropping lowQualityCover and
 * the organizations list.
 */
@file:JvmName("CompilationKt")

package ru.evnovel.guestapp.model.compilation

fun Compilation.toShortCompilation(): ShortCompilation {
    return ShortCompilation(
            id = id,
            name = name,
            coverUrl = coverUrl,
            count = count,
            views = views,
            isPromo = isPromo
    )
}
