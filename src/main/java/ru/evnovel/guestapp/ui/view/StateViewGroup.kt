/*
 * Switches a FrameLayout between content and state views purely by visibility. stateViews holds
 * every view that counts as a state: the three built-in views plus any layout children found by
 * id. Any other child is content. show walks all children once per call.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import ru.platius.mobile.R

/**
 * A screen part that shows one of four states: its content (the children the layout gives it), a
 * loading spinner, a stub (the load failed) or an empty text (nothing to show). The spinner and
 * the two texts are its own views; a child with the id stateViewStub, if the layout gives one, is the
 * stub in place of the text, and one with the id stateViewEmpty the empty state in place of its text. The
 * content shows until the first show call.
 */
class StateViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val loadingView = ProgressBar(context).apply { isIndeterminate = true }
    private val stubView = stateText(R.string.state_view_stub)
    private val emptyView = stateText(R.string.state_view_empty)
    private val stateViews = mutableListOf<View>(loadingView, stubView, emptyView)
    private var layoutStub: View? = null
    private var layoutEmpty: View? = null

    /**
     * Added in the constructor, before the layout's children, so they take the lowest child
     * indexes.
     */
    init {
        stateViews.forEach {
            it.visibility = View.GONE
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun showContent() = show(null)

    fun showLoading() = show(loadingView)

    fun showStub() = show(layoutStub ?: stubView)

    fun showEmpty() = show(layoutEmpty ?: emptyView)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children from the layout exist only after inflation; a missing id leaves the field null,
        // and the built-in text is used.
        layoutStub = layoutState(R.id.stateViewStub)
        layoutEmpty = layoutState(R.id.stateViewEmpty)
    }

    private fun layoutState(id: Int) = findViewById<View>(id)?.also {
        it.visibility = View.GONE
        stateViews.add(it)
    }

    /** [target] null shows the content; every other child is hidden. */
    private fun show(target: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Example, showStub with a layout stub: the content is not a state view and the target
            // is not null, so it goes GONE; the layout stub is the target and shows; the built-in
            // stub text hides.
            val visible = if (child in stateViews) child === target else target == null
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun stateText(text: Int) = TextView(context).apply {
        setText(text)
        gravity = Gravity.CENTER
    }
}
