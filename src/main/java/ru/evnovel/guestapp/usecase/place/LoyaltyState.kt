/*
 * Loyalty states for a place screen: no loyalty, loaded data, an error with text, or loading, all
 * subtypes of PlaceScreenState.
 */
package ru.evnovel.guestapp.usecase.place

sealed class LoyaltyState: PlaceScreenState() {

    object HasNotLoyalty: LoyaltyState()

    data class LoyaltyData(val placeLoyalty: PlaceLoyalty): LoyaltyState()

    data class LoyaltyError(val text: String): LoyaltyState()

    object LoyaltyLoading: LoyaltyState()

}
