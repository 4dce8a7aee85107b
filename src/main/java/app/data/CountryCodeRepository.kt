/*
 * Adapts CountryCodesDataManager to CountryApi; each getter takes the first item of a data-manager
 * stream, or fails if that stream completes empty, and clearCountry returns parseCountryCodes.
 */
package app.data

import app.data2.CountryApi
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.plazius.model.app.CountryCodesDataManager
import io.reactivex.Completable
import io.reactivex.Single

class CountryCodeRepository(
    private val dataManager: CountryCodesDataManager
) : CountryApi {

    override fun getCountries(): Single<List<CountryCode>> {
        return dataManager.countryCode.firstOrError()
    }

    override fun clearCountry(): Completable {
        return dataManager.parseCountryCodes()
    }

    override fun getCurrentCountry(): Single<CountryCode> = dataManager.countryBySimCard.firstOrError()

}
