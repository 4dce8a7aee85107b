// Stand-in for the AHBottomNavigation library's com.aurelhubert.ahbottomnavigation.AHBottomNavigation (no registry
// serves it): a row of tabs, each an icon over a title, one of them current. Only what the app calls (the old
// generation's MainActivity): the items (as the app's bottombar.BottomBarItem), the colours, the tab listener and
// the current item.
package com.aurelhubert.ahbottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import bottombar.BottomBarItem

class AHBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told of a tap on a tab (or of [setCurrentItem]); [wasSelected] when the tab was current already. */
    fun interface OnTabSelectedListener {
        fun onTabSelected(position: Int, wasSelected: Boolean): Boolean
    }

    private val tabs = mutableListOf<TextView>()
    private var listener: OnTabSelectedListener? = null
    private var accentColor = 0xFF000000.toInt()
    private var inactiveColor = 0x8A000000.toInt()
    /**
     * -1 means no tab is current until setCurrentItem is called, while the library starts with the
     * first tab current.
     */
    var currentItem = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun addItems(items: List<BottomBarItem>) {
        items.forEach { item ->
            val position = tabs.size
            val tab = TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, item.iconRes), null, null)
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                setOnClickListener { setCurrentItem(position) }
            }
            tabs.add(tab)
            addView(tab)
        }
        paintTabs()
    }

    fun setAccentColor(color: Int) {
        accentColor = color
        paintTabs()
    }

    fun setInactiveColor(color: Int) {
        inactiveColor = color
        paintTabs()
    }

    fun setDefaultBackgroundColor(color: Int) = setBackgroundColor(color)

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.listener = listener
    }

    /** Makes the tab at [position] current and tells the listener. */
    fun setCurrentItem(position: Int) {
        if (position !in tabs.indices) return
        val wasSelected = position == currentItem
        currentItem = position
        paintTabs()
        // The listener's answer is ignored, and it is told only after the tab has changed; the
        // library asks it first and keeps the old tab when it answers false.
        listener?.onTabSelected(position, wasSelected)
    }

    private fun paintTabs() {
        tabs.forEachIndexed { index, tab ->
            val color = if (index == currentItem) accentColor else inactiveColor
            tab.setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(tab, ColorStateList.valueOf(color))
        }
    }
}
