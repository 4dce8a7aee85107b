/*
 * Turns loaded data into the ShowAboutData action that the place-about presenter sends to its
 * view. Rank data from the use case becomes a rank list built by EvvaLinDataProducer. A bare about
 * type becomes a fixed description from PlaceAboutDataProducer. Each result pairs its content with
 * a toolbar title read from resources.
 */
@file:JvmName("PlaceAboutScreenActionKt")

package ru.evnovel.guestapp.ui.features.place_about

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.app.rank.RankData
import extensions.getCurrencySymbol
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.producer.PlaceAboutDataProducer
import ru.evnovel.guestapp.ui.producer.EvvaLinDataProducer

/**
 * The Triple holds the organization with its wallet, its rank list and the current rank's position
 * in that list; confirmation is null when there is no wallet or no current rank.
 */
fun Triple<OrganizationWithWallet, List<RankData>, Int>.toPlaceAboutScreenAction(
    resourceManager: ResourceManager
) = PlaceAboutScreenAction.ShowAboutData(
    resourceManager.getString(R.string.place_about_rank_toolbar_label),
    EvvaLinDataProducer.produceRanksData(
        currency = first.organization.currency,
        confirmation = first.wallet?.currentRank?.confirmation,
        rankDataList = second,
        currentRankDataPosition = third,
        getCurrencySymbol = { it.getCurrencySymbol(resourceManager) },
        resourceManager = resourceManager
    )
)

/**
 * This when is used as an expression, so it must cover every PlaceAboutType, and a new value needs
 * a branch here.
 */
fun PlaceAboutType.toPlaceAboutScreenAction(resourceManager: ResourceManager): PlaceAboutScreenAction =
	when (this) {
		PlaceAboutType.BONUSES -> {
			PlaceAboutScreenAction.ShowAboutData(
				resourceManager.getString(R.string.place_about_bonuses_toolbar_label),
				PlaceAboutDataProducer.getBonusesAboutDescription(resourceManager)
			)
		}
		PlaceAboutType.COUPON -> {
			PlaceAboutScreenAction.ShowAboutData(
				resourceManager.getString(R.string.place_about_coupons_toolbar_label),
				PlaceAboutDataProducer.getCouponsAboutDescription(resourceManager)
			)
		}
		PlaceAboutType.RANK -> {
			PlaceAboutScreenAction.ShowAboutData(
				resourceManager.getString(R.string.place_about_rank_toolbar_label),
				PlaceAboutDataProducer.getRankAboutDescription(resourceManager)
			)
		}
	}
