/*
 * Lists the three reservation steps in this declared order.
 */
package app.reservation

enum class ReservationStep {

    Start,

    Details,

    Success
}
