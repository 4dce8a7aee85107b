/*
 * Wraps a City so it can appear in a recycler list.
 */
package app.selection

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class CitySelectionWrapperItem(val city: City) : DisplayableItem
