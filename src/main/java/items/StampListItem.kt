/*
 * A single list item that holds several StampItemData entries.
 */
package items

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class StampListItem(val list: List<StampItemData>) : DisplayableItem
