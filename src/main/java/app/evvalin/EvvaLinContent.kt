/*
 * Bundles the list items with an optional rank notification and a last-rank-background flag.
 */
package app.evvalin

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class EvvaLinContent(
    val items: List<DisplayableItem>,
    val notificationData: RankNotificationData? = null,
    val isShowLastRankBackground: Boolean = false
)
