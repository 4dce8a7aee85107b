/*
 * A placeholder list item with no data. Only its type sets it apart.
 */
package items

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class PlaceholderItem : DisplayableItem
