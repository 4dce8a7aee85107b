/*
 * Describes which places a map shows. Each subclass names one source: a fixed list or compilation,
 * or the id of a network, campaign, coupon, abonement or gift. The shared base holds the title and
 * whether the full-screen list is allowed.
 */
package ru.evnovel.guestapp.dto.map

import ru.evnovel.guestapp.model.place.ShortPlace
import java.io.Serializable

/**
 * Only this base is marked Serializable, and subclasses inherit it, so every field they add,
 * including ShortPlace items, must be serializable too.
 */
sealed class MapParams(
    val title: String,
    val allowFullScreenList: Boolean,
) : Serializable {
    /**
     * compilationId and places both default to empty, so nothing here requires that either one is
     * set.
     */
    class FixedPlacesParams(
        title: String,
        val compilationId: Long? = null,
        val places: List<ShortPlace> = emptyList(),
        allowFullScreenList: Boolean = true,
    ) : MapParams(title, allowFullScreenList)

    class NetworkPlacesPrams(
        title: String,
        val networkId: String,
        allowFullScreenList: Boolean = true,
    ) : MapParams(title, allowFullScreenList)

    class CampaignPlacesParams(
        title: String,
        val campaignId: String,
        allowFullScreenList: Boolean = true,
    ) : MapParams(title, allowFullScreenList)

    class CouponPlacesParams(
        title: String,
        val couponId: String,
        allowFullScreenList: Boolean = true,
    ) : MapParams(title, allowFullScreenList)

    class AbonementPlacesParams(
        title: String,
        val abonementId: String,
        allowFullScreenList: Boolean = true,
    ) : MapParams(title, allowFullScreenList)

    /**
     * giftId is a Long, unlike the String ids of the sibling classes.
     */
    class GiftPlacesParams(
        title: String,
        val giftId: Long,
        allowFullScreenList: Boolean = true,
    ) : MapParams(title, allowFullScreenList)
}
