/*
 * Plays a looping cross-fade through a list of image resources using two stacked ImageViews. Each
 * cycle runs one AnimatorSet: the lower view fades and grows in with the next image while the
 * upper view fades and shrinks out. The set's listener loads images by playIndex, advances the
 * index when the set ends and reposts the set until it is cancelled. The image list and duration
 * come from XML attributes or from initAnimation, and detaching from the window stops the loop.
 */
package ru.evnovel.guestapp.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import app.styleable.StyleableIds

class LoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Upper layer: it holds the image that was just faded in and fades out during the next cycle.
     */
    private val firstView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private val secondView: ImageView = ImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private val imageAnim = AnimatorSet()

    /**
     * Index into imageResIds of the image secondView shows in the current cycle.
     */
    private var playIndex = 0

    private var animationDuration = DEFAULT_ANIMATION_DURATION

    private var imageResIds: List<Int> = listOf()

    init {
        var imageIds = listOf<Int>()
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, StyleableIds.LoaderView)
            try {
                // Index 0 of the styleable is the duration in milliseconds and index 1 is an array
                // resource of drawables; a missing array id (0) leaves the list empty.
                animationDuration = attributes.getInteger(0, DEFAULT_ANIMATION_DURATION)
                val id = attributes.getResourceId(1, 0)
                if (id != 0) {
                    imageIds = obtainIdsList(id)
                }

            } finally {
                attributes.recycle()
            }
        }

        // Order matters: the child added last draws on top, so firstView covers secondView.
        addView(secondView)
        addView(firstView)

        imageAnim.addListener(object : AnimatorListenerAdapter() {
            // AnimatorSet.cancel() calls onAnimationCancel before onAnimationEnd, so this flag
            // lets onAnimationEnd tell a stop from a normal finish; it is cleared on each start.
            private var canceled = false
            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // Copies the image that just faded in onto the upper view; when the set restarts,
                // firstView snaps back to full alpha and scale with that image while secondView
                // drops to transparent and takes the next one.
                firstView.setImageResource(imageResIds[playIndex])
                incPlayIndex()
                if (!canceled) {
                    playNext()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                canceled = false
                secondView.setImageResource(imageResIds[playIndex])
            }

        })
        initAnimation(imageIds)
    }

    private fun incPlayIndex() {
        // Wraps to 0, e.g. with three images the sequence is 0, 1, 2, 0.
        playIndex = if (playIndex >= imageResIds.size - 1) 0 else playIndex + 1
    }

    private fun init(animator: ObjectAnimator) = animator.apply {
        interpolator = AccelerateInterpolator()
        duration = animationDuration.toLong()
    }

    private fun initAnimations(view: View, reverse: Boolean): Collection<Animator> {
        val alphas = arrayOf(0f, 1f).toFloatArray()
        val scale = arrayOf(SCALE_MIN, 1f).toFloatArray()

        // Forward runs alpha 0 to 1 and scale 0.4 to 1 for the incoming view; reversed it runs 1
        // to 0 and 1 to 0.4 for the outgoing one.
        if (reverse) {
            alphas.reverse()
            scale.reverse()
        }
        return listOf(
            init(ObjectAnimator.ofFloat(view, View.ALPHA, *alphas)),
            init(ObjectAnimator.ofFloat(view, View.SCALE_X, *scale)),
            init(ObjectAnimator.ofFloat(view, View.SCALE_Y, *scale))
        )
    }

    private fun obtainIdsList(resourceId: Int): List<Int> {
        val array = resources.obtainTypedArray(resourceId)
        val list = mutableListOf<Int>()
        for (index in 0 until array.length()) {
            // Entries that are not resources come back as 0.
            list.add(array.getResourceId(index, 0))
        }
        array.recycle()
        return list
    }

    private fun playNext() {
        // Posting defers the restart until the current end callback has returned, instead of
        // starting the set from inside its own listener.
        post {
            imageAnim.start()
        }
    }

    fun initAnimation(arrayId: Int, start: Boolean = true) {
        initAnimation(obtainIdsList(arrayId), start)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    fun startAnimation() {
        imageAnim.start()
    }

    fun stopAnimation() {
        imageAnim.cancel()
    }

    fun initAnimation(imageResIds: List<Int>, start: Boolean = true) {
        this.imageResIds = imageResIds
        val animators = mutableListOf<Animator>()
        animators.addAll(initAnimations(secondView, reverse = false))
        animators.addAll(initAnimations(firstView, reverse = true))
        imageAnim.playTogether(animators)
        // Starting is skipped for an empty list, since onAnimationStart indexes into it.
        if (start && imageResIds.isNotEmpty())
            startAnimation()
    }

    companion object {
        private const val SCALE_MIN = 0.4f
        private const val DEFAULT_ANIMATION_DURATION: Int = 400
    }
}
