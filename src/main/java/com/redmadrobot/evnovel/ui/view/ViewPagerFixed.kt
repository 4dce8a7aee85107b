/*
 * ViewPager that catches IllegalArgumentException thrown by its touch handling, logs it at debug
 * level and treats the event as unhandled.
 */
package com.redmadrobot.evnovel.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import logging.Logger

class ViewPagerFixed(context: Context, attributeSet: AttributeSet? = null) :
	ViewPager(context, attributeSet) {

	companion object {
		private const val TAG = "ViewPagerFixed"
	}

	// ViewPager may throw IllegalArgumentException while handling touches; log it and ignore the event
	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		return try {
			super.onInterceptTouchEvent(ev)
		} catch (exception: IllegalArgumentException) {
			Logger.tag(TAG).d(exception)
			// Returning false leaves the touch to the child views instead of the pager
			// intercepting it.
			false
		}
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		return try {
			super.onTouchEvent(ev)
		} catch (exception: IllegalArgumentException) {
			Logger.tag(TAG).d(exception)
			false
		}
	}
}
