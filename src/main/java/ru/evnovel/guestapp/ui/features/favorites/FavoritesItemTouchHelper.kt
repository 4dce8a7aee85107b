/*
 * Turns a left swipe on a favorite place row into a revealed delete button instead of a dismissal.
 * onChildDraw draws the row and icon on each frame. While the button is closed, it installs a
 * touch listener that opens the button when the finger lifts past buttonWidth. An open button then
 * chains two listeners: a press arms a release handler, and that release closes the row and calls
 * onDeleteClick only if it lands on the icon. swipeBack and buttonShowedState are shared across
 * these listeners and convertToAbsoluteDirection, which together stop ItemTouchHelper from
 * completing the swipe.
 */
package ru.evnovel.guestapp.ui.features.favorites

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import kotlin.math.min
import app.rx2.DimenUtils
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate

/**
 * Drag flags are 0 and onMove returns false, so only leftward swipes are tracked.
 */
class FavoritesItemTouchHelper(
    context: Context,
    private val onDeleteClick: (position: Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * GONE means the row is closed. VISIBLE means it is held open showing the delete button.
     */
    enum class ButtonsState { GONE, VISIBLE }

    private val buttonWidth = DimenUtils.getDimen(60)

    /**
     * Holds the bounds of the last icon placed during a leftward swipe. The release handler
     * hit-tests against them to decide whether a tap hit delete.
     */
    private var buttonInstance: Rect? = null
    private var buttonShowedState =
        ButtonsState.GONE

    /**
     * Set when the finger lifts or the gesture is cancelled while the button is closed.
     * convertToAbsoluteDirection reads it to refuse the swipe, so the row is not dismissed.
     */
    private var swipeBack = false

    private fun drawDeleteIcon(c: Canvas, dX: Float, viewHolder: RecyclerView.ViewHolder) {
        val itemView: View = viewHolder.itemView

        // This is half the space left beside a 40-unit icon area. For example, with buttonWidth
        // 180 and the 40 dimension at 120, it is 30, and the icon's right edge sits 15 from the
        // row's right.
        val iconMarginVertical: Float =
            (buttonWidth - DimenUtils.getDimen(40)) / 2

        val iconTop = itemView.top + (itemView.height - icon.intrinsicHeight) / 2
        val iconBottom = iconTop + icon.intrinsicHeight

        // Bounds are updated only for leftward offsets. Otherwise the icon is drawn at its
        // previous bounds.
        if (dX < 0) {
            val iconRight = itemView.right - iconMarginVertical / 2
            val iconLeft = iconRight - icon.intrinsicWidth
            icon.setBounds(iconLeft.toInt(), iconTop, iconRight.toInt(), iconBottom)
            buttonInstance = icon.bounds
        }
        icon.draw(c)
    }

    /**
     * Blocks row clicks while the button is open and restores them once it closes.
     */
    private fun setItemsClickable(recyclerView: RecyclerView, isClickable: Boolean) {
        for (i in 0 until recyclerView.childCount) {
            recyclerView.getChildAt(i).isClickable = isClickable
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchDownListener(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // The next press swaps in the release handler. Returning false lets the event still reach
        // the list.
        recyclerView.setOnTouchListener { _, event ->
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    setTouchUpListener(c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive)
                }
            }
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchUpListener(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        recyclerView.setOnTouchListener { _, event ->
            when {
                event.action != MotionEvent.ACTION_UP -> {
                }
                else -> {
                    // Redraws the row at zero offset so it closes. It then restores a pass-through
                    // listener, re-enables clicks and clears swipeBack before checking the tap.
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        0f,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                    recyclerView.setOnTouchListener { _, _ -> false }
                    setItemsClickable(recyclerView, true)
                    swipeBack = false

                    buttonInstance?.let {  buttonInstance ->
                        if (buttonInstance.contains(event.x.toInt(), event.y.toInt())) {
                            if (buttonShowedState == ButtonsState.VISIBLE) {
                                onDeleteClick.invoke(viewHolder.adapterPosition)
                            }
                        }
                    }
                    buttonShowedState = ButtonsState.GONE
                }
            }
            false
        }
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // While swipeBack is set, no direction is allowed, so ItemTouchHelper does not finish the
        // swipe and the row settles back. The flag stays set only while the button is open.
        if (swipeBack) {
            swipeBack = buttonShowedState != ButtonsState.GONE
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    private val icon: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_favorite_delete)!!
    }

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Only place rows can be swiped, and title rows get no directions.
        if (viewHolder is ShortPlaceItemDelegate.ViewHolder) {
            return super.getSwipeDirs(recyclerView, viewHolder)
        }
        return 0
    }

    @SuppressLint("ClickableViewAccessibility")
    @Suppress("LineLength")
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        var dXVar = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonShowedState != ButtonsState.GONE) {
                // Keeps an open row shifted at least buttonWidth to the left. For example, with
                // buttonWidth 180, dX -50 becomes -180 while dX -250 stays -250.
                if (buttonShowedState == ButtonsState.VISIBLE) dXVar = min(dX, -buttonWidth)
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dXVar,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            } else {
                // This listener is replaced on every frame, so dX is the latest drawn offset. On
                // release, passing -buttonWidth opens the button and arms the press and release
                // chain.
                recyclerView.setOnTouchListener { _, event ->
                    swipeBack = event.action == MotionEvent.ACTION_CANCEL ||
                            (event.action == MotionEvent.ACTION_UP)

                    if (swipeBack) {
                        if (dX < -buttonWidth) buttonShowedState =
                            ButtonsState.VISIBLE

                        if (buttonShowedState == ButtonsState.VISIBLE) {
                            setTouchDownListener(
                                c,
                                recyclerView,
                                viewHolder,
                                dY,
                                actionState,
                                isCurrentlyActive
                            )
                            setItemsClickable(recyclerView, false)
                        }
                    }
                    false
                }
            }
        }

        // Closed rows follow the finger unchanged, while open rows were already drawn above.
        if (buttonShowedState == ButtonsState.GONE) {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }

        // The icon is drawn on every frame, whatever the button state.
        drawDeleteIcon(c, dX, viewHolder)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * A swipe never removes the row here. Deletion goes only through onDeleteClick.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

}
