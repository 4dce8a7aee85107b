/*
 * A FrameLayout that switches between a loading child and an idle child, and tells an optional
 * StateView about each switch. Child ids and the initial state come from XML attributes. Every
 * addView overload re-runs the lookup until the loading, idle and StateView children are all
 * found. The group stays GONE until both loading and idle exist, then applies the stored state
 * through showLoading or showIdle. Only the loading view's visibility is ever changed; the idle
 * view only receives focus.
 */
package com.redmadrobot.view.loading

import android.content.Context
import android.content.res.Resources.ID_NULL
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import ru.platius.mobile.R
import state.StateView
import helpers.ErrorViewHelper

class UploadingViewGroup(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @IdRes private var stateViewId: Int = ID_NULL
    @IdRes private var loadingViewId: Int = ID_NULL

    private var loadingView: View? = null
    private var idleView: View? = null
    private var stateView: StateView? = null

    /**
     * LOADING is kept unless the XML state attribute gives a valid ordinal.
     */
    private var state: UploadingState = UploadingState.LOADING
    @IdRes private var idleViewId: Int = ID_NULL

    init {
        readAttributes(attrs)
    }

    /**
     * Функция для нахождения View-вложенных View.
     * */
    private fun resolveChildViews() {
        if (isInEditMode) {
            return
        }

        // While the StateView is missing, this block runs on every later addView. Each run
        // re-applies the state, which requests focus again.
        if (loadingView == null || idleView == null || stateView == null) {
            loadingView = findViewById(loadingViewId)
            idleView = findViewById(idleViewId)
            stateView = findViewById<View>(stateViewId) as? StateView
            if (loadingView != null && idleView != null) {
                visibility = VISIBLE
                // Goes through showLoading or showIdle, so besides changing visibility this also
                // requests focus and notifies the StateView if it is present.
                applyState()
            } else {
                visibility = GONE
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        if (isInEditMode) return

        var ta: TypedArray? = null
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.UploadingViewGroup)
            idleViewId = ta.getResourceId(R.styleable.UploadingViewGroup_idleViewId, ID_NULL)

            loadingViewId = ta.getResourceId(R.styleable.UploadingViewGroup_loadingViewId, ID_NULL)
            stateViewId = ta.getResourceId(R.styleable.UploadingViewGroup_stateViewId, ID_NULL)

            // 0 maps to LOADING and 1 to IDLE. Any other value gives null, and the current state
            // stays.
            state = UploadingState.fromOrdinal(ta.getInt(R.styleable.UploadingViewGroup_state, 0)) ?: state
        } finally {
            ta?.recycle()
        }
    }

    private fun applyState() {
        when (state) {
            UploadingState.LOADING -> showLoading()
            UploadingState.IDLE -> showIdle()
        }
    }

    override fun addView(child: View?) {
        super.addView(child)
        resolveChildViews()
    }

    /**
     * Focus moves only if the target view can take focus. In IDLE the idle child keeps whatever
     * visibility it has in the layout.
     */
    fun focusCurrentState() {
        when (state) {
            UploadingState.LOADING -> {
                ErrorViewHelper.show(loadingView)
                loadingView?.requestFocus()
            }

            UploadingState.IDLE -> {
                ErrorViewHelper.hide(loadingView)
                idleView?.requestFocus()
            }
        }
    }

    fun showIdle() {
        state = UploadingState.IDLE
        focusCurrentState()
        // Idle is reported to StateView as content.
        stateView?.showContent()
    }

    fun showLoading() {
        state = UploadingState.LOADING
        focusCurrentState()
        stateView?.showLoading()
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        resolveChildViews()
    }

    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
        resolveChildViews()
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        resolveChildViews()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        resolveChildViews()
    }

    private enum class UploadingState {
        LOADING,
        IDLE;

        companion object {
            fun fromOrdinal(ordinal: Int): UploadingState? {
                // Returns null for any ordinal other than 0 or 1.
                return values().find { it.ordinal == ordinal }
            }
        }
    }
}
