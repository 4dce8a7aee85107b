/*
 * Describes a filter with title, icon, count and a list of integer tags.
 */
package ru.evnovel.guestapp.model.network.feed

data class NWContentFilter (
    val id: Long?,
    val title: String?,
    val iconUrl: String?,
    val count: Int?,
    val tags: List<Int>?
)
