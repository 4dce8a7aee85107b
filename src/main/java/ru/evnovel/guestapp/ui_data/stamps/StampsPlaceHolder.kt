package ru.evnovel.guestapp.ui_data.stamps

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * An empty box that fills the last line of the stamps grid up to the full column count.
 */
class StampsPlaceHolder : DisplayableItem
