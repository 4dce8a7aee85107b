/*
 * Gives a fragment's arguments, host activity and context under the many names callers use. All of
 * them throw rather than return null. The exception is Context.hostActivity, which unwraps
 * ContextWrappers in search of an Activity and returns null when it finds none.
 */
package app.rx2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The fragment's arguments; a fragment made without them is a programming error. */
fun Fragment.requireArgs(): Bundle =
        arguments ?: throw IllegalStateException("Fragment $this has no arguments")

fun Fragment.getArgs(): Bundle = requireArgs()

fun argumentsOf(fragment: Fragment): Bundle = fragment.requireArgs()

/** The activity the fragment is attached to; throws when it is detached. */
fun Fragment.hostActivity(): AppCompatActivity = requireActivity() as AppCompatActivity

/**
 * Renamed for the JVM because this function and the extension Fragment.hostActivity() would both
 * compile to a static hostActivity(Fragment).
 */
@JvmName("hostActivityOf")
fun hostActivity(fragment: Fragment): AppCompatActivity = fragment.hostActivity()

/**
 * Like every alias here, it needs an AppCompatActivity host; any other host fails the cast with
 * ClassCastException.
 */
fun Fragment.requireHostActivity(): AppCompatActivity = hostActivity()

fun Fragment.getHostActivity(): AppCompatActivity = hostActivity()

fun Fragment.requireAppActivity(): AppCompatActivity = hostActivity()

fun Fragment.getActivityNonNull(): AppCompatActivity = hostActivity()

/**
 * Still throws while the fragment is detached, but the application context it returns stays valid
 * after the fragment is gone.
 */
fun Fragment.requireAppContext(): Context = requireContext().applicationContext

/**
 * requireView throws before onCreateView has returned a view and after onDestroyView.
 */
fun Fragment.getRootView(): View = requireView()

/** The context of the fragment's host; throws when it is detached. */
fun Fragment.fragmentContext(): Context = requireContext()

fun Fragment.getFragmentContext(): Context = requireContext()

fun Fragment.requireFragmentContext(): Context = requireContext()

fun Fragment.hostContext(): Context = requireContext()

fun Fragment.requireHostContext(): Context = requireContext()

/** The activity behind the context, through any number of wrappers; null when there is none. */
fun Context.hostActivity(): Activity? {
    var context: Context? = this
    // A ContextThemeWrapper around an Activity gives that activity after one step; a chain that
    // ends in a non-wrapper base gives null.
    while (context is ContextWrapper) {
        // Tested before unwrapping, because an Activity is itself a ContextWrapper and would
        // otherwise be passed over.
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
