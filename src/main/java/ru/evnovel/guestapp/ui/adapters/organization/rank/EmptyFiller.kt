/*
 * List item holding other rows and the list height, used to size a trailing filler row.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import com.redmadrobot.plazius.model.recycler.DisplayableItem

class EmptyFiller(val items: List<DisplayableItem>, val recyclerViewHeight: Int) : DisplayableItem
