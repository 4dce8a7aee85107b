/*
 * Names the choice that OrganizationCheckInPresenter puts into its result Intent.
 */
package app.checkin3

enum class CheckInAction {
    CHECKIN_RPK,
    CHECKIN_TABLE,
    PREORDER,
    DELIVERY,
    SWITCH_PLACE
}
