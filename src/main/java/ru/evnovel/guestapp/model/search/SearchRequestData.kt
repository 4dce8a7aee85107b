/*
 * Holds one search's inputs: position, selected tag ids, query text, strategy, result limit, and
 * optional bounds and acc.
 */
package ru.evnovel.guestapp.model.search

import com.redmadrobot.plazius.model.app.Coordinates

data class SearchRequestData(
    val coordinates: Coordinates,
    val selectedTags: Set<Int>,
    val neLat: Double?,
    val neLon: Double?,
    val swLat: Double?,
    val swLon: Double?,
    val query: String,
    val acc: Double?,
    val searchStrategy: SearchStrategy,
    val limit: Int
)
