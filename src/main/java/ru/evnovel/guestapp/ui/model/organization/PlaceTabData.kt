package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Данные таба для информации об организации.
 */
sealed class PlaceTabData : DisplayableItem
