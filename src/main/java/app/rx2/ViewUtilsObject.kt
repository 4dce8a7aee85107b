package app.rx2

import android.view.View
import com.bumptech.glide.request.animation.ViewPropertyAnimation

/**
 * `ViewUtils.x(...)`: view helpers of ViewUtils.kt called through an object.
 */
object ViewUtils {

    fun addPressScaleEffect(view: View) = view.addPressScaleEffect()

    fun fadeInAction(): ViewPropertyAnimation.Animator = app.rx2.fadeInAction()

    fun applyInsets(view: View) = view.applyWindowInsets()

    /** A reused item view without the click listener and foreground of its last bind. */
    fun resetView(view: View) = view.clearClickState()

    /** An item view that scales a little while pressed. */
    fun setupItemView(view: View) = view.addPressScaleEffect()
}
