/*
 * Presents a country list for location selection as a Moxy MVP fragment, whose presenter comes
 * from a Dagger component built from the UserLocationData passed in arguments. The presenter
 * drives the screen through the view callbacks. It switches one StateViewGroup between loading,
 * content, empty and stub, and it shows or hides the toolbar's left icon. Row taps, the retry
 * button and that icon report back to the presenter. Every view callback looks up its widget
 * through requireView, so a callback that arrives while no view exists throws
 * IllegalStateException.
 */
package ru.evnovel.guestapp.ui.features.city_select

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.di.AppComponentProvider
import app.rx2.KeyboardUtils
import app.rx2.args
import app.rx2.setVisibleIf
import app.selection.CountrySelectionWrapperItem
import app.ui.selection.CountryAdapterDelegate
import app.ui.selection.CountryDiffCallback
import com.google.android.material.button.MaterialButton
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.RippleImageView
import javax.inject.Inject
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter
import ru.evnovel.guestapp.presentation.view.city_select.CountriesView
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.guestapp.usecase.city_select.UserLocationData

class CountrySelectionFragment : BaseMvpFragment(), CountriesView {

    /**
     * Read lazily on first access, which is the injection in onCreate, so the fragment must be
     * created through newInstance or the argument will be absent.
     */
    private val userLocationData: UserLocationData by lazy { args.get(ARG_USER_LOCATION_DATA) as UserLocationData }

    /**
     * Built once per fragment instance and reused when the view is recreated; each row click
     * passes its adapter position on to itemSelected.
     */
    private val selectionAdapter: DelegationAdapter<CountrySelectionWrapperItem> by lazy {
        DelegationAdapter<CountrySelectionWrapperItem>().apply {
            addDelegates(CountryAdapterDelegate(::itemSelected))
        }
    }

    /**
     * Filled by Dagger, then handed to Moxy through providePresenter, so Moxy keeps the injected
     * instance instead of constructing its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: CountrySelectionPresenter

    private fun initToolbar() {
        requireView().findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setOnClickListener { presenter.onBackClick() }
        requireView().findViewById<TextView>(R.id.view_toolbar_title).setText(R.string.location_selection_country_title)
    }

    private fun initViews() {
        initToolbar()
        requireView().findViewById<RecyclerView>(R.id.country_selection_list).apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Hides the keyboard only when the user starts dragging the list, so settling
                    // or programmatic scrolls leave it alone.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        KeyboardUtils.hideKeyboard(activity as Activity)
                    }
                }
            })
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectionAdapter
            // With no item animator, updates computed through the diff callback appear without the
            // default change animations.
            itemAnimator = null
        }
        requireView().findViewById<MaterialButton>(R.id.country_selection_retry_button).setOnClickListener { presenter.onRetryLoadCountriesClicked() }
    }

    private fun itemSelected(position: Int) {
        presenter.onItemSelected(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because providePresenter reads the lateinit
        // presenter field and would throw UninitializedPropertyAccessException if the base class
        // asked for the presenter first.
        AppComponentProvider.get().getCountrySelectionComponent(userLocationData).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_country_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    @ProvidePresenter
    fun providePresenter(): CountrySelectionPresenter = presenter

    override fun showContent(countriesList: List<CountrySelectionWrapperItem>) {
        // The diff callback is passed as a constructor reference for the adapter to instantiate;
        // positions later sent to onItemSelected refer to rows of this list.
        selectionAdapter.set(countriesList, ::CountryDiffCallback)
        requireView().findViewById<StateViewGroup>(R.id.country_selection_state_view).showContent()
    }

    override fun showEmpty() {
        requireView().findViewById<StateViewGroup>(R.id.country_selection_state_view).showEmpty()
    }

    override fun showStub() {
        requireView().findViewById<StateViewGroup>(R.id.country_selection_state_view).showStub()
    }

    override fun showLoading() {
        requireView().findViewById<StateViewGroup>(R.id.country_selection_state_view).showLoading()
    }

    override fun toggleCloseButton(visible: Boolean) {
        requireView().findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setVisibleIf(visible)
    }

    companion object {
        private const val ARG_USER_LOCATION_DATA = "CountrySelectionFragment.userLocationData"

        private const val TAG = "CountrySelectionFragment"

        /**
         * Stores the location data as a Serializable under the same key that the lazy
         * userLocationData reads, so UserLocationData must implement Serializable.
         */
        fun newInstance(userLocationData: UserLocationData) = CountrySelectionFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_USER_LOCATION_DATA, userLocationData) }
        }
    }
}
