/*
 * Holds the country list in memory only; get returns null until the first put, and each put
 * replaces the previous list.
 */
package ru.evnovel.guestapp.business_logic.city_select

import app.placetag.storage.ValueStorage
import com.redmadrobot.evnovel.model.app.city_selection.Country

class LocationMemoryCache : ValueStorage<List<Country>> {

    private var data: List<Country>? = null

    override fun get(): List<Country>? {
        return data
    }

    override fun put(data: List<Country>) {
        this.data = data
    }
}
