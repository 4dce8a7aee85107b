/*
 * Shows a searchable list of country codes and hands the chosen one back to the calling screen.
 * CountryCodesPresenter drives the screen. Search text, clear clicks and row taps go to the
 * presenter, and it answers through the CountrySearchView methods to show loading, empty or
 * content states, toggle the clear button, empty the field or finish with a result.
 * countryCodesPresenter is a lateinit property filled in by the presenter binder, so any handler
 * that runs before binding would throw.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import authorization.countrycode.CountryCodeAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_choose_country_code.*
import app.auth4.CountryCodesPresenter
import ru.platius.mobile.R
import timber.log.Timber
import app.rx2.addTo
import app.rx2.getViewString
import app.rx2.setVisibleOrInvisible
import app.auth2.CountrySearchView
import java.util.concurrent.TimeUnit

class ChooseCountryCodeActivity : BaseActivity(), CountrySearchView {
    companion object {
        const val TAG = "ChooseCountryCodeActivity"

        /**
         * This is the key under which the picked CountryCode goes into the result Intent, and
         * callers read the extra back with this same key.
         */
        const val KEY_BUNDLE_COUNTRY_CODE = "$TAG.country_code"

        fun getIntent(context: Context): Intent {
            return Intent(context, ChooseCountryCodeActivity::class.java)
        }
    }
    internal lateinit var countryCodesPresenter: CountryCodesPresenter
    /**
     * One adapter lives for the whole activity, and showContent refills it instead of replacing
     * it.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_country_code)
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        toolbarContainer.findViewById<TextView>(R.id.toolbarTextView).text = toolbarContainer.getViewString(R.string.choose_country_code_title)
        toolbarContainer.findViewById<RippleImageView>(R.id.toolbarLeftButton).setOnClickListener { onBackPressed() }
        toolbarContainer.findViewById<RippleImageView>(R.id.toolbarLeftButton).visibility = View.VISIBLE
    }

    private fun initViews() {
        // Focus goes to the search field first, so typed text lands there without an extra tap.
        country_codes_search_panel_country_name.requestFocus()
        countries.layoutManager = LinearLayoutManager(this)

        // A tapped row only reports its CountryCode to the presenter. The activity closes only
        // when returnSelectedCountryAndClose is called.
        adapter.delegatesManager.addDelegate(
            CountryCodeAdapterDelegate { key: CountryCode ->
                countryCodesPresenter.onCountrySelected(key)
            }
        )
        countries.adapter = adapter

        country_codes_search_panel_clear_view.setOnClickListener {
            countryCodesPresenter.clearSearch()
        }

        // debounce waits for a 300 ms pause, so typing "ab" and then "abc" within 300 ms sends
        // only "abc" to the presenter. The subscription is added to uiDisposables together with
        // the activity's other UI subscriptions.
        country_codes_search_panel_country_name.textChanges()
            .skip(1) // skip the initial text emitted on subscription
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { query -> countryCodesPresenter.onSearchTextChanged(query) },
                { error -> Timber.tag(TAG).d(error) }
            )
            .addTo(uiDisposables)
    }

    override fun clearSearchField() {
        // Emptying the field also emits a text change, so after the 300 ms pause the presenter
        // receives an empty query as well.
        country_codes_search_panel_country_name.setText("")
    }

    override fun returnSelectedCountryAndClose(country: CountryCode) {
        // The calling screen reads RESULT_OK plus this extra, and finish returns control to it.
        val data = Intent().putExtra(KEY_BUNDLE_COUNTRY_CODE, country)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun showContent(countries: List<DisplayableItem>) {
        // Clearing before adding replaces the old results instead of appending to them. Scrolling
        // to position 0 keeps the first match in view after each new search.
        adapter.clear()
        adapter.addAll(countries)
        this.countries.scrollToPosition(0)

        uploadingView.showContent()
    }

    override fun showEmpty() {
        // Only the uploading view changes here, and the adapter keeps its previous rows behind the
        // stub.
        uploadingView.showStub()
    }

    override fun showLoading() {
        uploadingView.showLoading()
    }

    override fun updateClearButton(isVisible: Boolean) {
        country_codes_search_panel_clear_view.setVisibleOrInvisible(isVisible)
    }
}
