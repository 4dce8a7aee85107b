/*
 * Carries no data and serves only as a bare DisplayableItem marker.
 */
package information

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class PlaceholderItem : DisplayableItem
