/*
 * Plays a logo intro in which a central animated icon shrinks, loops a loading animation, and
 * then, once a completion action is supplied, the two side images grow out toward it and the
 * action runs. Attaching builds the icon and starts a delayed shrink of the centre image, whose
 * end starts the icon. Each time the icon finishes a cycle, the callback either restarts it or, if
 * finalAction is set, runs finalAnim, whose end invokes finalAction. Detaching cancels both
 * animators and clears finalAction.
 */
package ru.evnovel.guestapp.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import app.rx2.DimenUtils

import ru.platius.mobile.R

class AnimatedLogoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both animators are kept only so that onDetachedFromWindow can cancel them.
     */
    private var startScaleAnim: Animator? = null
    private var wordAnimation: Animator? = null
    private var animatedIcon: Drawable? = null

    private val startScale = 1.0f
    private val sberSize = DimenUtils.dpToPx(62)
    private val foodSize = DimenUtils.dpToPx(62)
    /**
     * At 83.2dp and a final scale of 0.4, the icon draws about 33.3dp, leaving about 25dp empty on
     * each side; the 24dp translations on sber and food pull them into that gap.
     */
    private val lobulesSize = DimenUtils.dpToPx(83.2).toInt()

    private val sber = ImageView(context).apply {
        layoutParams = LayoutParams(sberSize, LayoutParams.WRAP_CONTENT)
        scaleX = 0.0f
        // With the pivot on its right edge, sber grows leftward away from the icon.
        pivotX = sberSize.toFloat()
        setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_logo_sber))
        translationX = DimenUtils.dpToPx(24).toFloat()
    }

    private val lobules = ImageView(context).apply {
        layoutParams = LayoutParams(lobulesSize, lobulesSize)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private val food = ImageView(context).apply {
        layoutParams = LayoutParams(foodSize, LayoutParams.WRAP_CONTENT)
        scaleX = 0.0f
        // With the pivot on its left edge, food grows rightward away from the icon.
        pivotX = 0.0f
        setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_logo_food))
        translationX = DimenUtils.dpToPx(-24).toFloat()
    }

    /**
     * Read only when an icon cycle ends, so setting it lets the current loop finish before the
     * side images appear; while it stays null the loop repeats.
     */
    var finalAction: (() -> Unit)? = null

    private val animationCallback = object : Animatable2Compat.AnimationCallback() {

        override fun onAnimationEnd(drawable: Drawable) {
            super.onAnimationEnd(drawable)
            // The restart is posted rather than called inside the end callback itself.
            if (finalAction != null) {
                finalAnim()
            } else {
                // Keep the loading animation running until a final action is set
                (animatedIcon as? AnimatedVectorDrawableCompat)?.let { icon ->
                    post { icon.start() }
                }
            }
        }
    }

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        addView(sber)
        addView(lobules)
        addView(food)
    }

    private fun startLoadingAnimation() {
        (animatedIcon as? AnimatedVectorDrawableCompat)?.start()
    }

    private fun finalAnim() {
        val sberFinalScale = ObjectAnimator.ofFloat(sber, View.SCALE_X, 1.0f)
        val foodFinalScale = ObjectAnimator.ofFloat(food, View.SCALE_X, 1.0f)

        val finalScaleSet = AnimatorSet().apply {
            duration = resources.getInteger(R.integer.animation_duration_logo_step).toLong()
            playTogether(sberFinalScale, foodFinalScale)
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationRepeat(animator: Animator) = Unit

                // Animator.cancel() reports onAnimationCancel and then onAnimationEnd, so this
                // flag keeps finalAction from running when the set is cancelled on detach.
                private var cancelled = false

                override fun onAnimationEnd(animator: Animator) {
                    if (!cancelled) finalAction?.invoke()
                }

                override fun onAnimationCancel(animator: Animator) {
                    cancelled = true
                }

                override fun onAnimationStart(animator: Animator) = Unit
            })
        }
        finalScaleSet.start()
        wordAnimation = finalScaleSet
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new drawable is created on each attach, and the loop callback is registered on that
        // instance.
        animatedIcon = AnimatedVectorDrawableCompat.create(context,
                R.drawable.anim_logo_progress)?.apply {
            registerAnimationCallback(animationCallback)
        }
        lobules.setImageDrawable(animatedIcon)

        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.4f)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.4f)
        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(lobules, scaleXHolder, scaleYHolder)
                .apply {
                    // Resets the centre image to full size, so a reattach starts again from 1.0
                    // rather than from 0.4.
                    lobules.scaleX = startScale
                    lobules.scaleY = startScale
                    pivotX = 0.5f
                    pivotY = 0.5f
                    duration = resources.getInteger(R.integer.animation_duration_logo_step).toLong()
                    // The delay equals the duration, so the full-size icon shows for one step and
                    // then shrinks over one more step.
                    startDelay = duration
                    addListener(object : Animator.AnimatorListener {

                        override fun onAnimationRepeat(animator: Animator) = Unit

                        private var cancelled = false

                        override fun onAnimationEnd(animator: Animator) {
                            // The loading loop starts only when the shrink finishes without being
                            // cancelled.
                            if (!cancelled) startLoadingAnimation()
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            cancelled = true
                        }

                        override fun onAnimationStart(animator: Animator) = Unit
                    })
                }
        scaleDown.start()
        startScaleAnim = scaleDown
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        startScaleAnim?.cancel()
        wordAnimation?.cancel()
        // With this cleared, an icon cycle that ends after detach restarts the loop instead of
        // running finalAnim.
        finalAction = null
    }
}
