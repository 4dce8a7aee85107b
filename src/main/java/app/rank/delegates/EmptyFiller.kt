/*
 * Spacer row whose height in pixels RankListDelegate sizes against.
 */
package app.rank.delegates

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class EmptyFiller(private val items: List<DisplayableItem>, val height: Int) : DisplayableItem
