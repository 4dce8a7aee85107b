/*
 * RecyclerView that ignores touch input while block is true: it neither intercepts events meant
 * for its children nor handles them itself, so scrolling stops but child views still receive
 * touches.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class LockableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RecyclerView(context, attrs, defStyleAttr) {

    var block: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (block) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return if (block) false else super.onTouchEvent(e)
    }
}
