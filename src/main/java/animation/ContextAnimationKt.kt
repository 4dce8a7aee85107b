/*
 * Adds a Context extension that loads an animation resource through AnimationUtils.loadAnimation,
 * using the receiver context to resolve it.
 */
package animation

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/** Глобалы -------------------------------------------------------------------------------------------------------- */
fun Context.loadAnimation2(@AnimRes animationResId: Int): Animation {
	return AnimationUtils.loadAnimation(this, animationResId)
}
