/*
 * The contract the presenter renders through: a title, stamp items, the formatted expiration text
 * and the usage description.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.recycler.DisplayableItem

interface AbonementView : MvpView {
    fun showAbonement(title: String, stamps: List<DisplayableItem>, expirationDates: String, howToWork: String)
}
