/*
 * Item animator that completes each add, remove, move and change as soon as RecyclerView asks, so
 * views show their end state at once. Every animate call dispatches its own finished event and
 * returns false, meaning nothing was queued. That is why runPendingAnimations and the end methods
 * have nothing to do and isRunning is always false.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Applies every item change at once, with no animation (the split bill's participants row, which
 * is updated on every poll).
 */
class NoAnimationItemAnimator : SimpleItemAnimator() {

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        dispatchRemoveFinished(holder)
        return false
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        dispatchChangeFinished(oldHolder, true)
        // When a change reuses the same holder, the single call above already finishes it. A
        // distinct new holder needs its own finish, with false marking it as the new one.
        if (newHolder != null && newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun runPendingAnimations() = Unit

    override fun endAnimation(item: RecyclerView.ViewHolder) = Unit

    override fun endAnimations() = Unit

    override fun isRunning(): Boolean = false
}
