package com.redmadrobot.plazius.ui.adapter

import android.view.View
import com.redmadrobot.plazius.model.recycler.BaseViewHolder

/**
 * This holder has no fields of its own and suits rows that bind nothing; [rootView] is its row, for the adapters
 * that look their views up themselves.
 */
class BasicViewHolder(view: View) : BaseViewHolder(view) {

    val rootView: View = view
}
