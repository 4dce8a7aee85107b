/*
 * Backs a country-code search screen. Each text change stores the query, updates the clear button
 * and runs a trimmed search. Results become a list of CountryCodeItem, or an empty state when
 * nothing matches. On first attach it shows loading and searches with an empty query. Search
 * failures are only logged, so the view keeps its previous content.
 */
package app.auth4

import app.auth2.CountrySearchView
import app.di.AppComponentProvider
import app.rx2.ioToMain
import auth.CountryCodePresenter
import com.redmadrobot.plazius.model.app.CountryCode
import information.CountryCodeItem
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter

class CountryCodesPresenter : BasePresenter<CountrySearchView>() {

    companion object {
        private const val LOG_TAG = "AuthorizationCountryCodesPresenter"
    }

    @Inject
    lateinit var countryCodesUseCase: CountryCodePresenter

    /**
     * Latest query; clearSearch reads it to do nothing when it is already empty.
     */
    private var searchText: CharSequence = ""

    init {
        AppComponentProvider.get().getAuthComponent().inject(this)
    }

    private fun searchCountryCodes(query: CharSequence) {
        safeSubscribe {
            countryCodesUseCase
                .searchCountries(query.trim())
                .ioToMain()
                .subscribe({ countryCodes ->
                    if (countryCodes.isEmpty()) {
                        viewState.showEmpty()
                    } else {
                        viewState.showContent(countryCodes.map { CountryCodeItem(it) })
                    }
                }, {
                    Logger.logError(LOG_TAG, it)
                })
        }
    }

    fun clearSearch() {
        if (searchText.isNotEmpty()) {
            searchText = ""
            viewState.updateClearButton(false)
            viewState.clearSearchField()
        }
    }

    fun onSearchTextChanged(text: CharSequence) {
        this.searchText = text
        // The button appears only for text that is not all whitespace, but the search still runs
        // for any text.
        viewState.updateClearButton(!searchText.isBlank())
        searchCountryCodes(searchText)
    }

    fun onCountrySelected(country: CountryCode) {
        viewState.returnSelectedCountryAndClose(country)
    }

    override fun onFirstViewAttach() {
        viewState.showLoading()
        onSearchTextChanged("")
    }
}
