/*
 * Groups an ordered list of template items under one nullable id.
 */
package ru.evnovel.guestapp.model.network.feed

data class NWFeedTemplate (
    val id: Long?,
    val items: List<NWFeedTemplateItem>?
    )
