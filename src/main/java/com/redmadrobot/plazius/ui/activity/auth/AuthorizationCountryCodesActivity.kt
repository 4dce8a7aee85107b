/*
 * Lets the user search for and pick a country code. Typing in the search field is debounced and
 * sent to CountryCodesPresenter, and the presenter answers through CountrySearchView with a list,
 * an empty stub or the loading state. Tapping a row passes its country to the presenter, which can
 * then return that country to the caller as RESULT_OK and close the screen.
 */
package com.redmadrobot.plazius.ui.activity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import authorization.countrycode.CountryCodeAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_authorization_country_codes.*
import com.arellomobile.mvp.presenter.InjectPresenter
import app.auth4.CountryCodesPresenter
import ru.platius.mobile.R
import timber.log.Timber
import app.rx2.addTo
import app.auth2.CountrySearchView

/**
 * Авторизация — выбор кода страны
 */
class AuthorizationCountryCodesActivity : BaseActivity(), CountrySearchView {
    /**
     * A single adapter instance is created once; showContent replaces its items rather than
     * building a new adapter.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    companion object Navigator {
        fun createIntent(context: Context) = Intent(context, AuthorizationCountryCodesActivity::class.java)
    }

    @InjectPresenter
    internal lateinit var countryCodesPresenter: CountryCodesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization_country_codes)
        initViews()
    }

    private fun initViews() {
        country_codes_search_panel_country_name.requestFocus()

        with(authorization_country_codes_recycler) {
            layoutManager = LinearLayoutManager(this@AuthorizationCountryCodesActivity)
            // The qualifier is needed because inside with(recycler) a plain `adapter` would
            // resolve to the RecyclerView's own property.
            this@AuthorizationCountryCodesActivity.adapter.delegatesManager.addDelegate(CountryCodeAdapterDelegate(
                onCountryCodeClickAction = {
                    countryCodesPresenter.onCountrySelected(it)
                }
            ))
            adapter = this@AuthorizationCountryCodesActivity.adapter
        }

        country_codes_search_panel_clear.setOnClickListener { countryCodesPresenter.clearSearch() }

        // skip(1) drops the value emitted as soon as the subscription starts. With debounce, only
        // text that stays unchanged for 300 ms reaches the presenter. The results are then
        // observed on the main thread, and any error is logged rather than thrown.
        country_codes_search_panel_country_name
            .textChanges()
            .skip(1)
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { countryCodesPresenter.onSearchTextChanged(it) },
                { Timber.tag("AuthorizationCountryCodesActivity").e(it) }
            ).addTo(uiDisposables)
    }

    override fun showLoading() = with(authorization_country_codes_container) { showLoading() }
    override fun showContent(countries: List<DisplayableItem>) = with(this) {
        // Clearing before adding all items avoids mixing old results with new ones, and the scroll
        // puts the first match at the top.
        adapter.clear()
        adapter.addAll(countries)
        authorization_country_codes_recycler.scrollToPosition(0)
        authorization_country_codes_container.showContent()
    }
    override fun showEmpty() = with(authorization_country_codes_container) { showStub() }
    override fun returnSelectedCountryAndClose(country: CountryCode) = with(this) {
        // The caller reads the chosen country from the key
        // "AuthorizationCountryCodesActivity.country_code".
        setResult(Activity.RESULT_OK, Intent().putExtra("AuthorizationCountryCodesActivity.country_code", country))
        finish()
    }

    override fun clearSearchField() {
        // This also counts as a text change, so after the debounce the presenter receives an empty
        // search.
        country_codes_search_panel_country_name.setText("")
    }

    override fun updateClearButton(isSearch: Boolean) {
        // Only the icon changes here; the click listener on this button always calls clearSearch.
        country_codes_search_panel_clear.setImageResource(if (isSearch) R.drawable.ic_arrow_back else R.drawable.ic_search_small)
    }
}
