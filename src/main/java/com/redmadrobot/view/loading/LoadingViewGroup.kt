/*
 * A FrameLayout that shows one of three children (loading, content or stub), chosen by a state
 * that is read from XML attributes and changed by showContent, showLoading and showStub. The
 * constructor reads the child ids first. Each addView overload then looks the children up by those
 * ids, so lookup succeeds only once the matching children are attached. The container itself stays
 * GONE until both the loading and content children are found. An optional StateView child is told
 * about each loading or content switch.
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

/**
 * Контейнер, переключающий видимость вложенных View загрузки, контента и заглушки.
 * */
class LoadingViewGroup(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * These stay ID_NULL when the matching attribute is absent.
     */
    @IdRes private var stateViewId: Int = ID_NULL
    @IdRes private var loadingViewId: Int = ID_NULL
    @IdRes private var contentViewId: Int = ID_NULL
    @IdRes private var stubViewId: Int = ID_NULL

    /**
     * Cached results of resolveChildViews. Every method that reads them accepts null.
     */
    private var loadingView: View? = null
    private var contentView: View? = null
    private var stubView: View? = null
    private var stateView: StateView? = null

    /**
     * LOADING is kept when the XML state value matches no ordinal.
     */
    private var state: LoadingState = LoadingState.LOADING

    init {
        readAttributes(attrs)
    }

    /**
     * Every view, including null entries, is passed as is to ErrorViewHelper.
     */
    private fun switchVisibility(targetView: View?, vararg hiddenViews: View?) {
        ErrorViewHelper.show(targetView)
        hiddenViews.forEach {
            ErrorViewHelper.hide(it)
        }
    }

    /**
     * Функция для нахождения View-вложенных View.
     * */
    private fun resolveChildViews() {
        if (isInEditMode) {
            return
        }

        // Lookup repeats on each addView while any of the four views is still missing. Once all
        // four are cached, later additions skip it. A missing stub or StateView keeps the lookup
        // repeating but does not hide the container.
        if (loadingView == null || contentView == null || stubView == null || stateView == null) {
            loadingView = findViewById(loadingViewId)
            contentView = findViewById(contentViewId)
            stubView = findViewById(stubViewId)
            stateView = findViewById<View>(stateViewId) as? StateView
            // Only loading and content are required. For example, with both attached but no stub,
            // the group becomes visible; stubView stays null, so the STUB state then shows
            // nothing.
            if (loadingView != null && contentView != null) {
                visibility = VISIBLE
                updateVisibility()
            } else {
                visibility = GONE
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // In the layout editor no ids are read, and resolveChildViews returns early, so the group
        // never changes any visibility there.
        if (isInEditMode) return

        var ta: TypedArray? = null
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingViewGroup)
            contentViewId = ta.getResourceId(R.styleable.LoadingViewGroup_contentViewId, ID_NULL)
            stubViewId = ta.getResourceId(R.styleable.LoadingViewGroup_stubViewId, ID_NULL)

            loadingViewId = ta.getResourceId(R.styleable.LoadingViewGroup_loadingViewId, ID_NULL)
            stateViewId = ta.getResourceId(R.styleable.LoadingViewGroup_stateViewId, ID_NULL)

            // Attribute value 0 maps to LOADING, 1 to CONTENT and 2 to STUB. A value such as 5
            // gives null, and the previous state is kept.
            state = LoadingState.fromOrdinal(ta.getInt(R.styleable.LoadingViewGroup_state, 0)) ?: state
        } finally {
            ta?.recycle()
        }
    }

    /**
     * Sets visibility directly rather than through ErrorViewHelper. It is called only after a
     * successful lookup. All three views are hidden first so that exactly the one for the state is
     * visible, and in LOADING the StateView is also told.
     */
    private fun updateVisibility() {
        loadingView?.visibility = View.GONE
        stubView?.visibility = View.GONE
        contentView?.visibility = View.GONE
        when (state) {
            LoadingState.LOADING -> {
                loadingView?.visibility = View.VISIBLE
                stateView?.showLoading()
            }
            LoadingState.CONTENT -> {
                contentView?.visibility = View.VISIBLE
            }
            LoadingState.STUB -> {
                stubView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Public so callers can reapply the stored state. Unlike the show methods, it never notifies
     * stateView.
     */
    fun applyState() {
        when (state) {
            LoadingState.LOADING -> switchVisibility(loadingView, stubView, contentView)
            LoadingState.STUB -> switchVisibility(stubView, contentView, loadingView)
            LoadingState.CONTENT -> switchVisibility(contentView, loadingView, stubView)
        }
    }

    fun showContent() {
        state = LoadingState.CONTENT
        applyState()

        stateView?.showContent()
    }

    fun showLoading() {
        state = LoadingState.LOADING
        applyState()
        stateView?.showLoading()
    }

    fun showStub() {
        state = LoadingState.STUB
        applyState()
        // The stub is reported to StateView as content, the same as in showContent.
        stateView?.showContent()
    }

    /**
     * Every addView overload re-runs the lookup, because the added child may be one of those named
     * by id in the attributes.
     */
    override fun addView(child: View?) {
        super.addView(child)
        resolveChildViews()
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

    private enum class LoadingState {
        LOADING,
        CONTENT,
        STUB;

        companion object {
            /**
             * Linear search over the constants. It returns null for a negative or too-large
             * ordinal.
             */
            fun fromOrdinal(ordinal: Int): LoadingState? {
                return values().find { it.ordinal == ordinal }
            }
        }
    }
}
