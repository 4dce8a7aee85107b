package app.rx2

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.animation.ViewPropertyAnimation

/**
 * `ViewUtils.x(...)`: view helpers of ViewUtils.kt called through an object.
 */
object ViewUtils {

    fun addPressScaleEffect(view: View) = view.addPressScaleEffect()

    fun fadeInAction(): ViewPropertyAnimation.Animator = app.rx2.fadeInAction()

    fun applyInsets(view: View) = view.applyWindowInsets()

    /** The drawable tinted with the colour (WalletDataProducer's bonus icons). */
    fun tint(drawable: Drawable, color: Int): Drawable = drawable.tintDrawable(color)
}
