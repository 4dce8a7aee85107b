/*
 * Replaces DefaultItemAnimator's add and remove animations with fades. Each fade's animator is
 * tracked per holder until its completion action dispatches the finish and drops it.
 */
package com.redmadrobot.plazius.ui.adapter

import android.animation.ValueAnimator
import android.util.ArrayMap
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import rx2.animateFade

class FadeItemAnimator : DefaultItemAnimator() {
    /**
     * Holds at most one running fade per holder; entries are removed by the fade's completion
     * action.
     */
    private val animators = ArrayMap<RecyclerView.ViewHolder, ValueAnimator>()

    override fun isRunning(): Boolean {
        // Pending fades keep the animator reported as running, so RecyclerView waits for them.
        return super.isRunning() || !animators.isEmpty()
    }

    /**
     * Returning true lets a changed row reuse its own holder instead of cross-fading between two
     * holders.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        return true
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        super.endAnimation(item)
        animators[item]?.cancel()
    }

    override fun endAnimations() {
        super.endAnimations()
        animators.cancelAll()
    }

    private fun animateFadeHolder(show: Boolean, holder: RecyclerView.ViewHolder) {
        // Cancels any fade already on this holder before starting another, so two fades never act
        // on one view.
        animators[holder]?.cancel()
        animators[holder] = holder.itemView.animateFade(show, 300L, action = {
            dispatchAnimationFinished(holder)
            animators.remove(holder)
        })
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        animateFadeHolder(true, holder)
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        animateFadeHolder(false, holder)
        return true
    }

    companion object

}
