/*
 * Cancels every ValueAnimator in a holder-to-animator map; cancelAll delegates to the private
 * cancelEach.
 */
package com.redmadrobot.plazius.ui.adapter

import android.animation.ValueAnimator
import android.util.ArrayMap
import androidx.recyclerview.widget.RecyclerView

fun ArrayMap<RecyclerView.ViewHolder, ValueAnimator>.cancelAll() {
    this.cancelEach()
}

private fun ArrayMap<RecyclerView.ViewHolder, ValueAnimator>.cancelEach() {
    this.forEach { (_, animator) -> animator.cancel() }
}
