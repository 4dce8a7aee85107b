/*
 * One template entry: title, description, a type string and string ids.
 */
package ru.evnovel.guestapp.model.network.feed

data class NWFeedTemplateItem (
    val title: String?,
    val description: String?,
    val type: String?,
    val ids: List<String>?
        )
