/*
 * Has exactly two values, so a when over them needs no else branch.
 */
package ru.evnovel.guestapp.model.search

/** Whether the list of found places is collapsed (few rows) or expanded. */
enum class SearchListState {
    COLLAPSED,
    EXPANDED
}
