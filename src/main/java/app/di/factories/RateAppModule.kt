/*
 * Returns a new RateInfoRepository over persistent storage as the RateApi.
 */
package app.di.factories

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import app.data.RateInfoRepository
import app.data2.RateApi

class RateAppModule {
    fun provideRateApi(persistentStorage: PersistentStorage): RateApi {
        return RateInfoRepository(persistentStorage)
    }
}
