package ru.evnovel.guestapp.ui_data.stamps

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * An empty cell that fills up the last row of the stamp grid.
 */
class StampsPlaceHolder : DisplayableItem
