/*
 * Sealed base for a service filter item; alreadySelected is a function, so the selection state is
 * read each time it is called.
 */
package ru.evnovel.guestapp.ui.model.feed

import androidx.annotation.DrawableRes

sealed class ServiceFilterListItem(
    val title: String,
    @DrawableRes
    val iconRes: Int,
    val tags: Set<Int>,
    val alreadySelected: () -> Boolean,
    val count: Int
) : ServiceListItem()
