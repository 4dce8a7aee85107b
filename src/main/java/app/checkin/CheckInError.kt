/*
 * Pairs a check-in error category with the message the user sees.
 */
package app.checkin

data class CheckInError(val errorType: CheckInErrorType, val message: String)
