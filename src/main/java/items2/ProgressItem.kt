/*
 * Data-free list item whose class alone identifies it among displayable items.
 */
package items2

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class ProgressItem : DisplayableItem
