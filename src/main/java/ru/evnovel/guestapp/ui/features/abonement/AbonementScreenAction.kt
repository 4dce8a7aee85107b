/*
 * Declares the actions of the abonement screen and maps an Abonement to ShowAbonement, its only
 * action. That action carries stamp items and strings that are ready to show.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.model.Abonement

sealed class AbonementScreenAction {
    class ShowAbonement(
        val title: String,
        val stamps: List<DisplayableItem>,
        val expirationDates: String,
        val howToWork: String
    ) : AbonementScreenAction()
}

/**
 * The title and description are copied as they are, and the stamps come from
 * AbonementDataProducer. The expiration date is formatted with the pattern dd.MM.yy and inserted
 * into the place_tab_loyalty_gift_time string.
 */
fun Abonement.toAbonementScreenAction(
    resourceManager: ResourceManager
): AbonementScreenAction.ShowAbonement {
    return AbonementScreenAction.ShowAbonement(
        title = this.name,
        stamps = AbonementDataProducer.produceStamps(this, resourceManager),
        expirationDates = resourceManager.formatString(
            R.string.place_tab_loyalty_gift_time,
            this.expirationDate.value.toString("dd.MM.yy")
        ),
        howToWork = this.description
    )
}
