/*
 * Stores the user's rating as a RateInfo in plain storage and reads it back. AuthRepository.clear
 * erases it.
 */
package app.data

import app.data2.RateApi
import com.redmadrobot.evnovel.model.app_logic.order.RateInfo
import com.redmadrobot.evnovel.model.storage.PersistentStorage

/**
 *  Объект хранит информацию о введенном пользователем рейтинге
 **/
class RateInfoRepository(private val storage: PersistentStorage) : RateApi {

    override fun setRate(rate: Int) = storage.storage().writeRateInfo(RateInfo(rate))

    /**
     * Returns null when no rating has been written or after it was cleared.
     */
    override fun getRateInfo(): RateInfo? = storage.storage().readRateInfo()
}
