/*
 * A notification that can sit in recycler lists, with text defaulting to empty.
 */
package app.evvalin

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class RankNotificationData(val title: String, val text: String = "") : DisplayableItem
