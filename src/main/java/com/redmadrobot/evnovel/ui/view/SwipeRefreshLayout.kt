/*
 * Swipe-to-refresh layout whose progress spinner uses the theme's colorAccent as its only color,
 * or 0 if the theme lacks it.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.util.AttributeSet
import ru.platius.mobile.R

class SwipeRefreshLayout(context: Context, attributeSet: AttributeSet?) :
		androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attributeSet) {

	init {
		val accentResId = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
		setColorSchemeColors(accentResId.getColor(0, 0))
		accentResId.recycle()
	}
}
