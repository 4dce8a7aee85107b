/*
 * Carries a user name and city as one list item, compared by both fields.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class UserInfoItem(
    val userName: String,
    val userCity: String
) : DisplayableItem
