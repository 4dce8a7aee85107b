/*
 * Feed row that carries only the title text of a compilations section.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.plazius.model.recycler.DisplayableItem

data class CompilationsTitleItem(
    val title: String
) : DisplayableItem
