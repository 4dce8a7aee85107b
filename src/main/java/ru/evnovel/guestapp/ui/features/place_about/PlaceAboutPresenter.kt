/*
 * Loads the place-about screen's content once the first view attaches and passes it to the view as
 * a title plus a list of items. The screen data picks the source. A rank screen with an
 * organization fetches rank data through the use case, and every other case maps the about type to
 * fixed content. Both paths do their work off the main thread, deliver a ShowAboutData action on
 * the main thread and end in processPlaceAboutAction.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import extensions.getCurrencySymbol
import app.rx2.ioToMain
import app.rx2.subscribeSingle
import app.rx2.toSingle
import mvp.BasePresenter
import app.resources2.ResourceManager
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.usecase.place.EvvaLinUseCase

class PlaceAboutPresenter(
	private val placeAboutScreenData: PlaceAboutScreenData,
	private val evvaLinUseCase: EvvaLinUseCase,
	private val resourceManager: ResourceManager
) : BasePresenter<PlaceAboutView>() {
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()

		getAbout()
	}

	private fun getAbout() {
		val placeAboutType = placeAboutScreenData.placeAboutType

		when (placeAboutType) {
			PlaceAboutType.RANK -> {
				val organizationWithWallet = placeAboutScreenData.organizationWithWallet
				// Without an organization the generic rank description is shown
				organizationWithWallet?.let {
					getRanks(organizationWithWallet)
				} ?: getAboutData(placeAboutType)
			}
			else -> {
				getAboutData(placeAboutType)
			}
		}
	}

	private fun getAboutData(placeAboutType: PlaceAboutType) {
		safeSubscribe {
			placeAboutType
				.toSingle()
				.map { it.toPlaceAboutScreenAction(resourceManager) }
				.ioToMain()
				.subscribeSingle(::processPlaceAboutAction)
		}
	}

	/**
	 * This follows the same flow as getAboutData, but the content depends on the organization's
	 * wallet, so it is loaded through the use case.
	 */
	private fun getRanks(wallet: OrganizationWithWallet) {
		safeSubscribe {
			evvaLinUseCase.getPlaceWithRankData(wallet)
				.map {
					it.toPlaceAboutScreenAction(resourceManager)
				}.ioToMain()
				.subscribeSingle(::processPlaceAboutAction)
		}
	}

	private fun processPlaceAboutAction(action: PlaceAboutScreenAction) {
		with(viewState) {
			when (action) {
				is PlaceAboutScreenAction.ShowAboutData -> {
					showAbout(action.title, action.aboutData)
				}
			}
		}
	}

	fun getCurrencySymbol(currencyInfo: CurrencyInfo): String {
		return currencyInfo.getCurrencySymbol(resourceManager)
	}
}
