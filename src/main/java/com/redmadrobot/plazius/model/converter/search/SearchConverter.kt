/*
 * Turns a search response into a list of recycler items: fromNetwork walks the raw found entries,
 * each a string-keyed map, and organizationMapper reads each map's keys into a FoundOrganization.
 */
package com.redmadrobot.plazius.model.converter.search

import com.redmadrobot.plazius.model.app.search.FoundOrganization
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.NWFoundItems
import com.redmadrobot.plazius.model.recycler.DisplayableItem

object SearchConverter {
    fun fromNetwork(source: NWFoundItems): List<DisplayableItem> {
        val foundItems: MutableList<DisplayableItem> = mutableListOf()

        // A null data block or null item list gives an empty list, and entry order is kept.
        source.data?.foundItems
            ?.forEach { foundItems.add(organizationMapper(it)) }

        return foundItems
    }

    /**
     * address and distance become null when missing or of another type, a missing logo becomes an
     * empty string, and id and type go through getOrDie.
     */
    private fun organizationMapper(map: HashMap<String, Any>) = FoundOrganization(
        address = map["address"] as? String,
        distance = map["distance"] as? Double,
        id = (map["id"] as? String).getOrDie("id"),
        name = (map["name"] as String).getOrDie("name"),  // TODO CHECK does pic can be null?
        logoImageUrl = map["logoImageUrl"] as? String ?: "",
        type = (map["type"] as? String).getOrDie("type")
    )
}
