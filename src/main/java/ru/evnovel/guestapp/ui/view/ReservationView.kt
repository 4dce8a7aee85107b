/*
 * Horizontal strip whose first child is a fixed title and whose remaining children are time slots,
 * rebuilt from scratch on each setReservationTime call.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.rx2.getDrawableRes

import ru.platius.mobile.R

class ReservationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        TextView(context, null, 0, R.style.PersonalFeedPlaceService).apply {
            text = context.getText(R.string.view_reservation_title)
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.x_black))
        }.also {
            addView(it)
        }
    }

    fun setReservationTime(times: List<String>?) {
        // The first child is the title, everything after it is a time slot
        removeViews(1, childCount - 1)
        // A null or empty list leaves only the title.
        times?.forEach {
            TextView(context, null, 0, R.style.ReservationTime).apply {
                text = it
                // Zero width with weight 1 makes every slot take an equal share of the row width.
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            }.also { addView(it) }
        }
        // The rounded gray background is applied only when at least one slot was added.
        if (childCount > 1) background = context.getDrawableRes(R.drawable.shape_round_background).apply {
            setTint(ContextCompat.getColor(context, R.color.sberfood_gray))
        }
    }
}
