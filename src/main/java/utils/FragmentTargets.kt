package utils

import androidx.fragment.app.Fragment

/**
 * The hosts of this fragment (its activity, target fragment and parent fragment) that are of type [T].
 */
inline fun <reified T> Fragment.targets(): List<T> =
    listOfNotNull(activity, targetFragment, parentFragment).filterIsInstance<T>()
