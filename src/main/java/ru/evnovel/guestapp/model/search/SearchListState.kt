package ru.evnovel.guestapp.model.search

/**
 * Whether the search results list is shown short or in full.
 */
enum class SearchListState {
    COLLAPSED,
    EXPANDED
}
