// Stand-in for TouchImageView (com.ortiz.touchview, a zoomable ImageView that no registry serves):
// a plain image view with the constructors the layout inflater and the gallery's photo pager use.
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle)
