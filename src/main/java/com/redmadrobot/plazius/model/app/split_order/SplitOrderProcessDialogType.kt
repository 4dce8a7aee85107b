/*
 * Dialogs the split-order process can show; only Block carries data, a message.
 */
package com.redmadrobot.plazius.model.app.split_order

sealed class SplitOrderProcessDialogType {
    object Close : SplitOrderProcessDialogType()
    object Canceled : SplitOrderProcessDialogType()
    data class Block(val message: String) : SplitOrderProcessDialogType()
}
