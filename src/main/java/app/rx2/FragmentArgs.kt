package app.rx2

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The fragment's arguments (requireArgs) under the names callers use. */
val Fragment.args: Bundle
    get() = requireArgs()

val Fragment.fragmentArguments: Bundle
    get() = requireArgs()

fun fragmentArguments(fragment: Fragment): Bundle = fragment.requireArgs()
