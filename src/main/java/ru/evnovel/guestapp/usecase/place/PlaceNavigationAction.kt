/*
 * Lists the destinations a place screen can navigate to, and each subclass carries the data its
 * destination needs. Because the class is sealed, a when over an action can cover every case
 * without an else branch.
 */
package ru.evnovel.guestapp.usecase.place

import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.model.place.PlaceAboutType

sealed class PlaceNavigationAction {

    class SwitchToGiftGroupAction(
        val giftGroup: GiftGroup,
        val organization: OrganizationInfo,
    ) : PlaceNavigationAction()

    /**
     * organizationWithWallet defaults to null, so callers may open an about section without
     * passing wallet data.
     */
    class SwitchToPlaceAboutAction(
        val type: PlaceAboutType,
        val organizationWithWallet: OrganizationWithWallet? = null,
    ) : PlaceNavigationAction()

    class SwitchToMapAppAction(
        val address: String,
        val coordinates: LatLng
    ) : PlaceNavigationAction()

    class SwitchToCouponAction(
        val coupon: Coupon
    ) : PlaceNavigationAction()

    class SwitchToAbonementAction(
        val abonement: Abonement
    ) : PlaceNavigationAction()

    class SwitchToGiftAction(
        val gift: Gift,
        val organization: OrganizationInfo
    ) : PlaceNavigationAction()

    class SwitchToGalleryAction(
        val photos: List<GalleryItem>,
    ) : PlaceNavigationAction()

    /**
     * Identifies the place only by its id string, whereas the gift actions pass a whole
     * OrganizationInfo.
     */
    class SwitchToWebOrderAction(
        val organizationId: String,
        val webOrderType: WebOrderType,
    ) : PlaceNavigationAction()

    class SwitchToPlacesAction(
        val mapParams: MapParams
    ) : PlaceNavigationAction()
}
