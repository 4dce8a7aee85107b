/*
 * A list item with no data, told apart from others only by its type.
 */
package items

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class EmptyItem2 : DisplayableItem
