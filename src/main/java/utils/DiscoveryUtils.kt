package utils

import android.content.Intent
import android.content.res.Resources
import androidx.annotation.PluralsRes
import java.io.Serializable

// Helpers of the discovery screens, written from their callers.

/** A serializable extra set by setArgumentExtra; fails if it is missing. */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Intent.getArgumentExtra(key: String): T = getSerializableExtra(key) as T

/** Stores the set as a HashSet, the type getArgumentExtra reads back. */
fun Intent.setArgumentExtra(key: String, value: Set<Int>): Intent = putExtra(key, HashSet(value))

/** The plural form for [count], with the count as its argument. */
fun Resources.getPluralString(@PluralsRes id: Int, count: Int): String = getQuantityString(id, count, count)
