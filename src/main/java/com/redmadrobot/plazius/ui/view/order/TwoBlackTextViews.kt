package com.redmadrobot.plazius.ui.view.order

import android.content.Context
import android.util.AttributeSet
import app.review.TwoSidedTextView
import ru.platius.mobile.R

/**
 * A row of the payment result: a black text (with its icon) at the left and one at the right.
 */
class TwoBlackTextViews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TwoSidedTextView(context, attrs, defStyleAttr) {

    // A getter, not a stored value: the base class inflates it from its constructor.
    override val resourceId: Int
        get() = R.layout.view_two_black_text_views
}
