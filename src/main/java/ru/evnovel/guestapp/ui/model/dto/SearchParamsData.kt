/*
 * Describes a search request as a default search, a text query or a set of tag ids, each flagging
 * whether it starts a new search.
 */
package ru.evnovel.guestapp.ui.model.dto

import java.io.Serializable

sealed class SearchParamsData(val isNewSearch: Boolean) : Serializable {
    /**
     * Only this variant gives isNewSearch a default, which is true.
     */
    class Default(isNewSearch: Boolean = true) : SearchParamsData(isNewSearch)
    class Query(val query: String, isNewSearch: Boolean) : SearchParamsData(isNewSearch)
    class TagId(val id: Set<Int>, isNewSearch: Boolean) : SearchParamsData(isNewSearch)
}
