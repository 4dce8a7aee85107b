/*
 * Frame that inflates a layout holding a button and a progress bar and swaps between them with a
 * short animated transition. Its label comes from the first LoadingButton attribute and is kept
 * both in a field and on the inner button. Both showButton and showProgress start the transition
 * before changing visibility. They also toggle the frame's clickability, so it is clickable only
 * while the button is shown.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import ru.platius.mobile.R
import app.rx2.makeInvisible
import app.rx2.makeVisible

/**
 * Animated button.
 */
class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var text: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loading_button, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        isClickable = true
        isFocusable = true

        context.obtainStyledAttributes(attrs, R.styleable.LoadingButton).apply {
            try {
                // getString returns null when the attribute is absent, which becomes an empty
                // label.
                setText(getString(0).orEmpty())
            } finally {
                recycle()
            }
        }
    }

    private fun beginTransition() {
        val transitionSet = AutoTransition().apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 250
            ordering = TransitionSet.ORDERING_TOGETHER
        }
        // This must run before the visibility changes so that they are captured and animated;
        // ORDERING_TOGETHER plays all parts of the AutoTransition at once over 250 ms.
        TransitionManager.beginDelayedTransition(this, transitionSet)
    }

    /***
     * Displays button and hides progress bar.
     */
    fun showButton() {
        beginTransition()
        isClickable = true
        findViewById<Button>(R.id.button).makeVisible()
        findViewById<ProgressBar>(R.id.progress).makeInvisible()
    }

    /***
     * Displays progress bar and hides button.
     */
    fun showProgress() {
        beginTransition()
        isClickable = false
        findViewById<ProgressBar>(R.id.progress).makeVisible()
        findViewById<Button>(R.id.button).makeInvisible()
    }

    fun getText(): String {
        return text
    }

    fun setText(text: String) {
        this.text = text
        // The field and the button text are updated together, so getText always returns the last
        // value set here.
        findViewById<Button>(R.id.button).text = text
    }
}
