/*
 * Gives the fragment's arguments under other names; every one goes through requireArgs and throws
 * IllegalStateException when the fragment has none.
 */
package app.rx2

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment's arguments (requireArgs) under the names callers use. */
val Fragment.args: Bundle
    get() = requireArgs()

val Fragment.fragmentArguments: Bundle
    get() = requireArgs()

fun fragmentArguments(fragment: Fragment): Bundle = fragment.requireArgs()

/** The fragment's arguments as a map of their keys to their values. */
val Fragment.argumentsMap: Map<String, Any?>
    get() = requireArgs().let { args -> args.keySet().associateWith { key -> args.get(key) } }
