/*
 * Lists country codes, gives the current country code and clears it; clearing only completes or
 * fails.
 */
package app.data2

import com.redmadrobot.plazius.model.app.CountryCode
import io.reactivex.Completable
import io.reactivex.Single

interface CountryApi {
    fun getCountries(): Single<List<CountryCode>>
    fun getCurrentCountry(): Single<CountryCode>
    fun clearCountry(): Completable
}
