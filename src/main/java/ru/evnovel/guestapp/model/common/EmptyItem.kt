/*
 * A recycler item for an empty state, where the title and button text both default to null.
 */
package ru.evnovel.guestapp.model.common

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class EmptyItem(
    val title: String? = null,
    val buttonText: String? = null
) : DisplayableItem
