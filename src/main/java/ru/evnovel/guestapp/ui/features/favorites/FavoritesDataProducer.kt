/*
 * Flattens favorite places grouped by city into one recycler list, optionally putting a city title
 * before each group.
 */
package ru.evnovel.guestapp.ui.features.favorites

import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.active_search.TitleItem
import ru.evnovel.guestapp.model.place.ShortPlace

fun Map<City?, List<ShortPlace>>.toDisplayableItems(
    resourceManager: ResourceManager,
    allCities: Boolean
): List<DisplayableItem> {
    val result = mutableListOf<DisplayableItem>()
    // Keys are visited in the map's own order. For example, {A:[p1], null:[p2]} gives [Title A,
    // p1, Title other, p2] when allCities is true, and [p1, p2] otherwise.
    this.keys.forEach { city ->
        if (allCities) {
            result.add(getTitleBlock(city, resourceManager))
        }
        this[city]?.let {
            result.addAll(it)
        }
    }
    return result
}
private fun getTitleBlock(city: City?, resourceManager: ResourceManager): TitleItem {
    val name = city?.name ?: resourceManager.getString(R.string.favorites_city_other)
    return TitleItem(name)
}
