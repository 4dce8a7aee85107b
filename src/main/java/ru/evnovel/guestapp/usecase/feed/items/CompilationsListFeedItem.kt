/*
 * Feed item that holds a title and a list of short compilations.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.compilation.ShortCompilation

data class CompilationsListFeedItem(
    val title: String,
    val shortCompilations: List<ShortCompilation>
) : NotVerticalListFeedItem
