/*
 * Presentation categories for check-in errors, chosen by toCheckInError and mapOrderError.
 */
package app.checkin

enum class CheckInErrorType {
    Common, Dialog, TableDialog
}
