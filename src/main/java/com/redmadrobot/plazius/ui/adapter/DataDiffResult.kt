/*
 * Pairs the data with the DiffUtil result computed for it, if there is one.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil

data class DataDiffResult<out T>(
    val data: T,
    val result: DiffUtil.DiffResult? = null
)
