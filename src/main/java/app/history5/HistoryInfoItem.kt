/*
 * Sealed base for the additional-info history rows, the delivery and pre-order items.
 */
package app.history5

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class HistoryInfoItem : DisplayableItem
