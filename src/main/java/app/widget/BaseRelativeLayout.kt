package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The base of the app's relative layouts, built with the platform's three-argument constructor.
 */
abstract class BaseRelativeLayout protected constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
