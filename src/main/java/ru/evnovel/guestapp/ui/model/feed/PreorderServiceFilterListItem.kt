/*
 * Builds a preorder ServiceFilterListItem with the preorder icon, and a null count becomes 0.
 */
package ru.evnovel.guestapp.ui.model.feed

import ru.platius.mobile.R

class PreorderServiceFilterListItem(
    title: String,
    count: Int?,
    tags: Set<Int>,
    alreadySelected: () -> Boolean
) : ServiceFilterListItem(
    title,
    R.drawable.ic_feed_service_preorder,
    tags,
    alreadySelected,
    count ?: 0
)
