package com.redmadrobot.plazius.model.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder for rows that keep no views of their own.
 */
open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
