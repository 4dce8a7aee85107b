/*
 * Drives the abonement screen from the AbonementScreenData it receives. On the first view attach
 * it turns the abonement into a ShowAbonement action and renders it through the view state.
 * switchToPlaces asks the router to open the places map for the same abonement.
 */
package ru.evnovel.guestapp.ui.features.abonement

import mvp.BasePresenter
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.AbonementNavigationAction
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter

class AbonementPresenter(
    private val abonementScreenData: AbonementScreenData,
    private val resourceManager: ResourceManager,
    private val router: AbonementRouter
) : BasePresenter<AbonementView>() {

    /**
     * ShowAbonement is the only action, so this when has a single branch. Each field maps to one
     * argument of showAbonement.
     */
    private fun processAction(action: AbonementScreenAction) {
        when (action) {
            is AbonementScreenAction.ShowAbonement -> {
                viewState.showAbonement(
                    action.title,
                    action.stamps,
                    action.expirationDates,
                    action.howToWork
                )
            }
        }
    }

    /**
     * Rendering happens once per presenter here. Views attached later get the recorded command
     * from AbonementView$$State rather than a new conversion.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        processAction(abonementScreenData.abonement.toAbonementScreenAction(resourceManager))
    }

    /**
     * The map gets a title from resources and the abonement id, so it can show places for this
     * abonement.
     */
    fun switchToPlaces() {
        router.navigate(
            AbonementNavigationAction.SwitchToPlacesAction(
                MapParams.AbonementPlacesParams(
                    title = resourceManager.getString(R.string.abonement_places),
                    abonementId = abonementScreenData.abonement.id
                )
            )
        )
    }
}
