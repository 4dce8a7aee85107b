/*
 * Enumerates animation presets that a caller applies to a fragment transaction. Each constant
 * overrides applyTo to set enter, exit, pop-enter and pop-exit animations, then returns the same
 * transaction so the call can be chained. NONE returns the transaction unchanged.
 */
package app.rx2

import androidx.fragment.app.FragmentTransaction
import ru.platius.mobile.R

enum class FragmentTransition {

    FADE {
        override fun applyTo(fragmentTransaction: FragmentTransaction): FragmentTransaction {
            return fragmentTransaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
        }
    },
    /**
     * The pop animations mirror the forward ones, so going back slides the screens the opposite
     * way.
     */
    SLIDE_FROM_RIGHT {
        override fun applyTo(fragmentTransaction: FragmentTransaction): FragmentTransaction {
            return fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
    },
    /**
     * Mirror image of SLIDE_FROM_RIGHT: new screens come in from the left, and going back reverses
     * the motion.
     */
    SLIDE_FROM_LEFT {
        override fun applyTo(fragmentTransaction: FragmentTransaction) = fragmentTransaction.setCustomAnimations(
            R.anim.enter_from_left,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_left
        )
    },
    NONE {
        override fun applyTo(fragmentTransaction: FragmentTransaction): FragmentTransaction {
            return fragmentTransaction
        }
    };

    abstract fun applyTo(fragmentTransaction: FragmentTransaction): FragmentTransaction
}
