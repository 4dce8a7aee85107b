/*
 * Wraps a BottomNavigationView in a transparent FrameLayout and turns its select and reselect
 * events into one callback with old and new tab ids, a direction, a Bundle and a force flag.
 * Callers register the callback with initCallbacks, then drive tabs through selectMenuTab, which
 * stores the Bundle and flag in OneUseProperty delegates before changing the selection.
 */
package ru.evnovel.guestapp.bottom_navigation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.IdRes

import app.rx2.getChildren
import app.rx2.getViewColor

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.OneUseProperty

class BottomNavigationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Direction {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT, INIT
    }

    private var isForceChange by OneUseProperty(false) // If true - will call callback in initCallbacks any time (on-init)
    private var tabData by OneUseProperty<Bundle?>(null)
    val navigationView: BottomNavigationView = BottomNavigationView(context, attrs, defStyleAttr)
    private lateinit var selectCallback: ((oldId: Int, newId: Int, direction: Direction, data: Bundle?, isForce: Boolean) -> Unit)
    /**
     * Becomes true after the first delivered callback; from then on bare reselections are dropped.
     */
    private var isInitialTabAlreadySet = false

    // Be careful!
    // This list is sorted in BottomTab sequence
    private val bottomViews = ArrayList<View>()
        .apply { getMenuItemsFrom(this, navigationView) }

    val selectedItemId: Int
        get() = navigationView.selectedItemId

    init {
        setBackgroundColor(getViewColor(R.color.transparent))
        addView(navigationView)
        navigationView.id = R.id.bottom_navigation_view
        // The fixed id on the inner view plus enabled saving lets the framework save and restore
        // its view state.
        isSaveEnabled = true
    }

    /**
     * Compares positions in bottomViews: moving to a higher index, e.g. 0 to 2, gives
     * RIGHT_TO_LEFT, a lower one LEFT_TO_RIGHT; an unknown (-1) or equal index gives INIT.
     */
    private fun getDirection(oldItemIndex: Int, newItemIndex: Int): Direction {
        return if (oldItemIndex == -1 || newItemIndex == -1) Direction.INIT else { // inited
            if (oldItemIndex < newItemIndex) {
                Direction.RIGHT_TO_LEFT
            } else if (oldItemIndex > newItemIndex) {
                Direction.LEFT_TO_RIGHT
            } else {
                Direction.INIT
            }
        }
    }

    /**
     * Walks child views depth-first and keeps only item views, so bottomViews holds tab items in
     * child order; it is filled once during construction.
     */
    private fun getMenuItemsFrom(list: MutableList<View>, vararg oldViews: View) {
        for (view in oldViews) {
            when (view) {
                is BottomNavigationItemView -> list.add(view)
                is ViewGroup -> getMenuItemsFrom(list, *view.getChildren())
            }
        }
    }

    fun initCallbacks(callback: (oldId: Int, newId: Int, direction: Direction, data: Bundle?, isForce: Boolean) -> Unit) {
        selectCallback = callback
        navigationView.setOnNavigationItemReselectedListener {
            // Each delegated property is read once into a local so the check and the callback see
            // the same values.
            val tabData = tabData
            val isForce = isForceChange

            // a plain reselection without data or force is ignored once the initial tab is set
            if (isInitialTabAlreadySet && tabData == null && !isForce) return@setOnNavigationItemReselectedListener

            callback(navigationView.selectedItemId, navigationView.selectedItemId, Direction.INIT, tabData, isForce)
            isInitialTabAlreadySet = true
        }
        // While this listener runs, navigationView.selectedItemId still holds the previous tab, so
        // it serves as the old id; returning true lets the view mark the new item selected.
        navigationView.setOnNavigationItemSelectedListener { menuItem ->
            val oldItemIndex = bottomViews.indexOfFirst { it.id == navigationView.selectedItemId }
            val newItemIndex = bottomViews.indexOfFirst { it.id == menuItem.itemId }
            callback(navigationView.selectedItemId, menuItem.itemId, getDirection(oldItemIndex, newItemIndex), tabData, isForceChange)
            isInitialTabAlreadySet = true
            true
        }
    }


    fun selectMenuTab(@IdRes menuTab: Int, menuTabData: Bundle?, forceChange: Boolean) {
        val r = navigationView.menu.findItem(menuTab)
        tabData = menuTabData
        // Both values must be stored before the selection changes, because the listeners read them
        // during that change; with no collected item views the fallback id is 0.
        isForceChange = forceChange
        // Warning. If you add unknown id here, then First Tab will be selected!!
        navigationView.selectedItemId = r?.itemId ?: (bottomViews.firstOrNull()?.id ?: 0)
    }
}
