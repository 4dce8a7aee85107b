/*
 * Titled compilation list item that implements PersonalFeedItem directly and reports its own
 * vertical element count.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.compilation.ShortCompilation

data class OtherCompilationsListFeedItem(
    val title: String,
    val shortCompilations: List<ShortCompilation>
) : PersonalFeedItem {

    /**
     * Equals the list size, so three compilations give 3.
     */
    override val verticalElementsCount: Int
        get() = shortCompilations.size

}
