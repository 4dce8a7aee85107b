package com.redmadrobot.plazius.model.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder that its delegate tells when its view is recycled, to drop what the last bind started.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun onViewRecycled() {
    }
}
