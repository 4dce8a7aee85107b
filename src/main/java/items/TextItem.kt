/*
 * A list item that shows optional text. A null text is allowed.
 */
package items

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class TextItem(val text: String?) : DisplayableItem
