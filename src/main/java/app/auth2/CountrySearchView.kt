/*
 * Screen contract for the country-code search: the presenter switches it between results, loading
 * and empty states, toggles the clear button, clears the field and hands back the chosen code.
 */
package app.auth2

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.plazius.model.recycler.DisplayableItem

interface CountrySearchView : MvpView {

    fun returnSelectedCountryAndClose(countryCode: CountryCode)

    fun showContent(data: List<DisplayableItem>)

    fun showLoading()

    fun showEmpty()

    fun updateClearButton(show: Boolean)

    fun clearSearchField()
}
