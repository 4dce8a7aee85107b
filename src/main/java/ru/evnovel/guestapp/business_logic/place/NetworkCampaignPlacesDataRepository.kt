/*
 * Fetches lists of short places tied to an abonement, campaign, coupon, gift or place network near
 * the given coordinates and converts each response with ShortPlaceConverter. Each lookup uses its
 * own API holder, and all of them pass the latitude and longitude through unchanged. The
 * abonement, campaign, coupon and gift lookups are built inside makeAuthRequestSingle from
 * BaseAuthRepository. The network lookup calls its API directly. The class keeps no state between
 * calls.
 */
package ru.evnovel.guestapp.business_logic.place

import app.data.BaseAuthRepository
import account.UserSession
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.ShortPlaceConverter
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.network.api.AbonementApi
import ru.evnovel.guestapp.network.api.CouponApi
import ru.evnovel.guestapp.network.api.GiftApi
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository

/**
 * The API holders are public vals. The session is handed only to BaseAuthRepository.
 */
class NetworkCampaignPlacesDataRepository(
    val api: ApiHolder<Api>,
    val couponApi: ApiHolder<CouponApi>,
    val abonementApi: ApiHolder<AbonementApi>,
    val giftApi: ApiHolder<GiftApi>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), NetworkCampaignPlacesRepository {

    override fun getAbonementPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>> =
        makeAuthRequestSingle {
            // Null entries in the organizations list are dropped. If the list itself is null, null
            // goes to the converter as is.
            abonementApi.provide()
                .getOrganizationsByAbonement(id, coordinates.lat, coordinates.lon)
                .map {
                    ShortPlaceConverter.fromNetwork(
                        it.data.organizations?.filterNotNull()
                    )
                }
        }

    override fun getCampaignPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>> =
        makeAuthRequestSingle {
            // Campaigns use the shared Api holder, and the response data goes to the converter
            // without any null filtering.
            api.provide()
                .getCampaignPlaces(id, coordinates.lat, coordinates.lon)
                .map { ShortPlaceConverter.fromNetwork(it.data) }
        }

    override fun getCouponPlaces(id: String, coordinates: Coordinates): Single<List<ShortPlace>> =
        makeAuthRequestSingle {
            couponApi.provide()
                .getOrganizationsByCoupon(id, coordinates.lat, coordinates.lon)
                .map { ShortPlaceConverter.fromNetwork(it.data.organizations?.filterNotNull()) }
        }

    /**
     * Gift ids are Long, while every other lookup here takes a String id.
     */
    override fun getGiftPlaces(id: Long, coordinates: Coordinates): Single<List<ShortPlace>> =
        makeAuthRequestSingle {
            giftApi.provide()
                .getOrganizationsByGift(id, coordinates.lat, coordinates.lon)
                .map { ShortPlaceConverter.fromNetwork(it.data.organizations?.filterNotNull()) }
        }

    /**
     * Not wrapped in makeAuthRequestSingle, and api.provide() runs as soon as this method is
     * called.
     */
    override fun getNetworkPlaces(
        id: String,
        coordinates: Coordinates
    ): Single<List<ShortPlace>> =
        api.provide()
            .getNetworkPlaces(id, coordinates.lat, coordinates.lon)
            .map { ShortPlaceConverter.fromNetwork(it.data) }
}
