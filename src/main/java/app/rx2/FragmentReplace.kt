/*
 * Swaps a fragment into an activity's container. Every entry point reaches
 * replaceFragmentWithAnimation. That function lets the FragmentTransition set its animations on a
 * new transaction before replace is added, because custom animations apply only to operations
 * added after them. It then commits the transaction.
 */
package app.rx2

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Puts [fragment] in the activity's [container] in place of what is there, with the transition's
 * animations (FragmentTransition, also called FragmentAnimation / TransitionType by callers).
 */
fun AppCompatActivity.replaceFragmentWithAnimation(
    fragment: Fragment,
    @IdRes container: Int,
    animation: FragmentTransition,
    fragmentTag: String? = null
) {
    // Call only before the activity saves its state, because commit() throws IllegalStateException
    // after that.
    animation.applyTo(supportFragmentManager.beginTransaction())
        .replace(container, fragment, fragmentTag)
        .commit()
}

/** The same without animation. */
fun AppCompatActivity.replaceFragment(@IdRes container: Int, fragment: Fragment, fragmentTag: String? = null) =
    replaceFragmentWithAnimation(fragment, container, FragmentTransition.NONE, fragmentTag)

/**
 * Takes the fragment first and a transition but no tag, so the fragment is added untagged.
 */
fun AppCompatActivity.replaceFragment(fragment: Fragment, @IdRes container: Int, transition: FragmentTransition) =
    replaceFragmentWithAnimation(fragment, container, transition)

/** The transition's animations set on this transaction. */
fun androidx.fragment.app.FragmentTransaction.applyAnimation(transition: FragmentTransition) = transition.applyTo(this)

/** The activity's fragment tagged [tag], or null. */
fun findFragment(activity: AppCompatActivity, tag: String): Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)
