/*
 * Shows a banner at the top of an activity's content view: the layout is inflated, set up through
 * chained setters that each return the same SnackBar, then slid down from above by show and slid
 * back up and removed by dismiss. Three flags track its state: isShowing covers the entry
 * animation, isShown holds after it ends, and isDismissing covers the exit animation. A positive
 * duration calls dismiss automatically after the entry animation ends; LENGTH_INDEFINITE leaves
 * dismissal to the caller.
 */
package ru.evnovel.guestapp.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.rx2.SimpleAnimatorListener
import app.rx2.getContentView
import app.rx2.getStatusBarHeight
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import ru.platius.mobile.R

@SuppressLint("InflateParams")
class SnackBar private constructor(
        private val activity: Activity,
        private val duration: Long
) {

    companion object {
        /**
         * Zero means no auto-dismiss, because only a duration above 0 posts a dismiss call.
         */
        const val LENGTH_INDEFINITE = 0L
        const val LENGTH_SHORT = 1500L
        const val LENGTH_LONG = 3000L
        /**
         * Used for both the slide-in and the slide-out, in milliseconds.
         */
        private const val ANIMATION_DURATION = 400L

        fun make(activity: Activity, duration: Long): SnackBar {
            val snackBar = SnackBar(activity, duration)

            return snackBar
        }
    }

    /**
     * Inflated with no parent on first use, so any setter call creates it; its size comes from the
     * layout params given in showAnimatedView.
     */
    private val view: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.layout_snackbar, null)
    }

    /**
     * Set in show before the animation starts, so a second show during the slide-in is ignored.
     */
    var isShowing: Boolean = false
    var isShown: Boolean = false
    var isDismissing: Boolean = false

    fun message(@StringRes resId: Int): SnackBar {
        message(activity.getString(resId))
        return this
    }

    fun message(message: CharSequence): SnackBar {
        view.findViewById<TextView>(R.id.snackbar_message).text = message
        return this
    }

    fun subMessage(@StringRes resId: Int): SnackBar {
        subMessage(activity.getString(resId))
        return this
    }

    fun subMessage(message: CharSequence): SnackBar {
        view.findViewById<TextView>(R.id.snackbar_sub_message).also {
            it.text = message
            // Only this setter makes the sub-message view visible.
            it.makeVisible()
        }
        return this
    }

    fun showProgress(isShow: Boolean): SnackBar {
        // The action icon and the progress bar are shown one at a time, so turning progress on
        // hides the action.
        view.findViewById<ImageView>(R.id.snackbar_action).setVisibleIf(!isShow)
        view.findViewById<ProgressBar>(R.id.snackbar_progress).setVisibleIf(isShow)
        return this
    }

    fun showRetryAction(actionListener: ((SnackBar) -> Unit)?): SnackBar {
        // A null listener hides the action icon, but any listener set before is left on it.
        view.findViewById<ImageView>(R.id.snackbar_action).setVisibleIf(actionListener != null)
        if (actionListener != null) {
            view.findViewById<ImageView>(R.id.snackbar_action).setOnClickListener {
                actionListener.invoke(this)
            }
        }
        return this
    }

    fun showStatusBarBg(isShow: Boolean): SnackBar {
        view.findViewById<View>(R.id.status_bar_bg).setVisibleIf(isShow)
        return this
    }

    fun setStatusBarBackgroundColorRes(@ColorRes colorRes: Int): SnackBar {
        val bg = activity.let { ContextCompat.getColor(it, colorRes) }
        view.findViewById<View>(R.id.status_bar_bg).setBackgroundColor(bg)
        return this
    }

    fun setMessageBackgroundColorRes(@ColorRes colorRes: Int): SnackBar {
        val bg = activity.let { ContextCompat.getColor(it, colorRes) }
        view.findViewById<ConstraintLayout>(R.id.snackbar_container).setBackgroundColor(bg)
        return this
    }

    fun setOnClickListener(onClickListener: ((SnackBar) -> Unit)?): SnackBar {
        // A null listener leaves any existing click listener in place.
        if (onClickListener != null) {
            view.setOnClickListener {
                onClickListener.invoke(this)
            }
        }
        return this
    }

    fun show() {
        // Repeated calls do nothing while the banner is sliding in or fully shown; if there is no
        // content view, nothing is added and the flags stay false.
        if (!isShown && !isShowing) {
            val content = getContentView(activity)
            if (content != null) {
                // Sizes the top strip to the status bar height before the view is attached.
                view.findViewById<View>(R.id.status_bar_bg).layoutParams.height =
                        activity.resources.getStatusBarHeight()
                isShowing = true
                showAnimatedView(content)
            }
        }
    }

    // Slides the view in from above once the container has been laid out.
    private fun showAnimatedView(content: ViewGroup) {
        content.addView(view, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // The view's height is only known after layout, so the starting offset is set in this
        // callback.
        content.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // For a view 120 px tall, translationY becomes -120, placing it just above its
                // final spot before it slides to 0.
                view.translationY = -view.height.toFloat()

                view.animate()
                        .translationY(0f)
                        .setDuration(ANIMATION_DURATION)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setListener(SimpleAnimatorListener(onStart = {
                            isShowing = true
                        }, onEnd = {
                            isShowing = false
                            isShown = true
                            if (duration > 0L)
                                content.postDelayed({
                                    dismiss()
                                }, duration)
                        }))
                        .start()

                // Removed after the first call so later layouts do not restart the slide-in.
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    fun dismiss() {
        // Calls made before the slide-in ends, or while sliding out, are ignored and not queued.
        if (isShown && !isShowing && !isDismissing) {
            view.animate()
                    .translationY(-view.height.toFloat())
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .setListener(SimpleAnimatorListener(onStart = {
                        isDismissing = true
                    }, onEnd = {
                        getContentView(activity)?.removeView(view)
                        isShown = false
                        isDismissing = false
                    }))
                    .start()
        }
    }

}
