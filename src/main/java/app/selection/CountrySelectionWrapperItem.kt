/*
 * Wraps a Country so it can appear in a recycler list.
 */
package app.selection

import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class CountrySelectionWrapperItem(val country: Country) : DisplayableItem
