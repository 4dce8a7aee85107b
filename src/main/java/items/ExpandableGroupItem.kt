/*
 * A group toggle list item. iconResId picks the collapse arrow when isCollapse is true and the
 * expand arrow otherwise.
 */
package items

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R

data class ExpandableGroupItem(val isCollapse: Boolean) : DisplayableItem {

    val iconResId : Int get() = if (isCollapse) { R.drawable.ic_arrow_collapse } else { R.drawable.ic_arrow_expand }
}
