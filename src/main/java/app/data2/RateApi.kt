/*
 * Stores a rating synchronously and reads rate info, which may be null.
 */
package app.data2

import com.redmadrobot.evnovel.model.app_logic.order.RateInfo

interface RateApi {
    fun setRate(rating: Int)
    fun getRateInfo(): RateInfo?
}
