/*
 * Data-free list item; only its type marks it within a displayable list.
 */
package items2

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class EmptyStateItem : DisplayableItem
