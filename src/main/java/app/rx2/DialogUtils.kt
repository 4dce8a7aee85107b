/*
 * Shows DialogFragments at most once per tag. Every entry point ends in
 * FragmentManager.showDialog, which looks up the tag first and skips the show when a fragment
 * already holds it. The Activity versions use the support fragment manager and the Fragment
 * versions the child manager. A tag is therefore checked only within that one manager.
 */
package app.rx2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog under the tag unless one with that tag is already shown; a state already saved
 * lets the commit be lost rather than throw.
 */
fun FragmentManager.showDialog(dialog: DialogFragment, tag: String, isCancelable: Boolean = true) {
    // Checked before anything else, so a second request under the same tag adds no copy.
    if (isDialogShown(tag)) return
    dialog.isCancelable = isCancelable
    // commitAllowingStateLoss does not throw after the host has saved its state, but a dialog
    // added then is not restored.
    beginTransaction().add(dialog, tag).commitAllowingStateLoss()
}

fun FragmentManager.isDialogShown(tag: String): Boolean = findFragmentByTag(tag) != null

fun FragmentActivity.showDialog(dialog: DialogFragment, tag: String, isCancelable: Boolean = true) =
        supportFragmentManager.showDialog(dialog, tag, isCancelable)

fun Fragment.showDialog(dialog: DialogFragment, tag: String, isCancelable: Boolean = true) =
        childFragmentManager.showDialog(dialog, tag, isCancelable)

fun FragmentActivity.isDialogShown(tag: String): Boolean = supportFragmentManager.isDialogShown(tag)

fun Fragment.isDialogShown(tag: String): Boolean = childFragmentManager.isDialogShown(tag)

fun FragmentActivity.showDialogFragment(dialog: DialogFragment, tag: String) = showDialog(dialog, tag)

fun Fragment.showDialogFragment(dialog: DialogFragment, tag: String) = showDialog(dialog, tag)

/**
 * Renamed for the JVM because this function and the extension FragmentActivity.showDialogFragment
 * would both compile to the same static showDialogFragment(FragmentActivity, DialogFragment,
 * String).
 */
@JvmName("showDialogFragmentOf")
fun showDialogFragment(activity: FragmentActivity, dialog: DialogFragment, tag: String) =
        activity.showDialog(dialog, tag)

/**
 * Renamed for the same reason, since it would clash with the extension
 * Fragment.showDialogFragment.
 */
@JvmName("showDialogFragmentOf")
fun showDialogFragment(fragment: Fragment, dialog: DialogFragment, tag: String) =
        fragment.showDialog(dialog, tag)
