/*
 * Feed item that wraps a single short compilation for the feed.
 */
package ru.evnovel.guestapp.usecase.feed.items

import ru.evnovel.guestapp.model.compilation.ShortCompilation

data class CompilationFeedItem(val shortCompilation: ShortCompilation) :
    NotVerticalListFeedItem
