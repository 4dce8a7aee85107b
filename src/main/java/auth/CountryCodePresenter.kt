/*
 * Serves country-code data from CountryApi as Rx streams. The current country, the country list
 * and clearing the country are all taken straight from the repository. Search fetches the whole
 * list and then applies CountryFilter inside the Single. That filter keeps any country whose name,
 * ISO code or phone code contains the query, ignoring case, and sorts the matches by lowercased
 * name.
 */
package auth

import milalia.usecase.RxDisposableHolder
import app.data2.CountryApi
import com.redmadrobot.plazius.model.app.CountryCode
import io.reactivex.Completable
import io.reactivex.Single

class CountryCodePresenter(private val countryCodesRepository: CountryApi) : RxDisposableHolder() {

    fun observeCountry(): Single<CountryCode> = countryCodesRepository.getCurrentCountry()

    fun searchCountries(query: CharSequence): Single<List<CountryCode>> = countryCodesRepository
            .getCountries()
            .map(CountryFilter(query))

    fun observeCompletion(): Completable = countryCodesRepository.clearCountry()

    /**
     * An empty query matches every country, because contains("") is always true, so the whole list
     * comes back sorted.
     */
    private class CountryFilter(private val query: CharSequence) : (List<CountryCode>) -> List<CountryCode> {

        override fun invoke(countries: List<CountryCode>): List<CountryCode> {
            val queryStr = query.toString()

            return countries
                    .filter { code ->
                        code.name.contains(queryStr, ignoreCase = true)
                                || code.iso.contains(queryStr, ignoreCase = true)
                                || code.phoneCode.contains(queryStr, ignoreCase = true)
                    }
                    .sortedWith(NameComparator())
        }

        private class NameComparator : Comparator<CountryCode> {
            override fun compare(o1: CountryCode, o2: CountryCode): Int {
                // Names are lowercased first, so "belgium" sorts after "Austria" rather than by
                // raw character codes.
                val name1: String = o1.name.toLowerCase()
                val name2: String = o2.name.toLowerCase()

                return compareValues(name1, name2)
            }
        }
    }
}
