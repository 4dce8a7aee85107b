/*
 * Maps each tab change to an enter and exit animation pair. A tab's fragment is found by its tag,
 * which is the tab id as text, e.g. tab 3 under "3".
 */
package app.rx2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.platius.mobile.R

/** How the next tab's fragment comes in when the main screen changes tabs. */
enum class ChangeAnimation {
    SLIDE_FROM_LEFT, SLIDE_FROM_RIGHT, FADE
}

/** Sets the enter and exit animations of the transaction for the change. */
fun FragmentTransaction.setChangeAnimation(animation: ChangeAnimation): FragmentTransaction = when (animation) {
    // This two-argument setCustomAnimations sets no pop animations, so it does not animate a
    // back-stack pop.
    ChangeAnimation.SLIDE_FROM_LEFT -> setCustomAnimations(R.anim.p4_slide_in_left, R.anim.p4_slide_out_right)
    ChangeAnimation.SLIDE_FROM_RIGHT -> setCustomAnimations(R.anim.p4_slide_in_right, R.anim.p4_slide_out_left)
    ChangeAnimation.FADE -> setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
}

/**
 * The tab fragment that the main screen added for the tab id (its tag is the id as text), or null if none was added.
 */
fun FragmentManager.findFragmentByIdOrNull(tabId: Int): Fragment? = findFragmentByTag(tabId.toString())
