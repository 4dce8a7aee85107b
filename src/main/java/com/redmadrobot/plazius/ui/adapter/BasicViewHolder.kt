package com.redmadrobot.plazius.ui.adapter

import android.view.View
import com.redmadrobot.plazius.model.recycler.BaseViewHolder

/**
 * A holder with no fields of its own beyond its row ([rootView]), for rows bound from outside.
 */
class BasicViewHolder(view: View) : BaseViewHolder(view) {

    val rootView: View
        get() = itemView
}
