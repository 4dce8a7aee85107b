/*
 * Shows a searchable list of cities for the user to pick from, acting as the passive view of an
 * arellomobile MVP presenter. The fragment reads its CitySelectionData from its arguments and uses
 * it to build the injection component that supplies the presenter. It then hands that same
 * injected instance to the MVP library through providePresenter. Typing, clearing, tapping done or
 * back and picking a city all go to the presenter, which drives the screen back through the
 * CitiesView callbacks. Each callback looks its views up by id through requireView, so it must
 * only run while the view exists.
 */
package ru.evnovel.guestapp.ui.features.city_select

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.ui.selection.CityAdapterDelegate
import app.ui.selection.CityDiffCallback
import app.di.AppComponentProvider
import app.rx2.KeyboardUtils
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.requireArgs
import javax.inject.Inject
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter
import ru.evnovel.guestapp.presentation.view.city_select.CitiesView
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import app.selection.CitySelectionWrapperItem

class CitySelectionFragment : BaseMvpFragment(), CitiesView {

    /**
     * The field is filled by injection in onCreate, and the MVP library obtains the same instance
     * through providePresenter rather than building its own.
     */
    @Inject
    @InjectPresenter
    internal lateinit var citySelectionPresenter: CitySelectionPresenter

    /**
     * Read once, on first access from onCreate; the cast throws if the argument was not put under
     * this key by newInstance.
     */
    private val citySelectionData: CitySelectionData by lazy {
        requireArgs().get(ARG_CITY_SELECTION_DATA) as CitySelectionData
    }

    /**
     * City taps are routed to itemSelected and the delegate's redraw requests to itemChanged. The
     * selected city id it draws with is pushed in from showContent.
     */
    private val itemDelegate = CityAdapterDelegate(this::itemSelected, this::itemChanged)

    /**
     * Created on first use with the city delegate as its only delegate, so every list item is a
     * CitySelectionWrapperItem handled by that delegate.
     */
    private val selectionAdapter by lazy {
        DelegationAdapter<CitySelectionWrapperItem>().apply {
            addDelegates(itemDelegate)
        }
    }

    private fun initToolbar() {
        requireView().findViewById<RippleImageView>(ru.platius.mobile.R.id.view_toolbar_left_icon).makeVisible()
        requireView().findViewById<RippleImageView>(ru.platius.mobile.R.id.view_toolbar_left_icon).setImageResource(ru.platius.mobile.R.drawable.ic_back_black)
        requireView().findViewById<RippleImageView>(ru.platius.mobile.R.id.view_toolbar_left_icon).setOnClickListener { citySelectionPresenter.onBackClick() }
        requireView().findViewById<TextView>(ru.platius.mobile.R.id.view_toolbar_title).setText(ru.platius.mobile.R.string.location_selection_city_title)
    }

    private fun initViews() {
        initToolbar()

        val citiesRecyclerView = requireView().findViewById<RecyclerView>(ru.platius.mobile.R.id.cities_recycler)
        // Hides the keyboard as soon as the user starts dragging the list. Flings and settling do
        // not trigger it.
        citiesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        KeyboardUtils.hide(activity as Activity)
                    }
                }
            }
        })
        citiesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        citiesRecyclerView.adapter = selectionAdapter
        // With no item animator, notifyItemChanged and diffed updates are applied at once, without
        // change animations.
        citiesRecyclerView.itemAnimator = null

        requireView().findViewById<EditText>(ru.platius.mobile.R.id.search_field).setHint(ru.platius.mobile.R.string.location_selection_city_search_hint)
        // The clear button starts hidden; the presenter shows it later through
        // toggleClearTextButton.
        toggleClearTextButton(false)
        // RxBinding's textChanges emits the current text on subscription, so the presenter gets an
        // initial search right away and then one call per edit.
        safeSubscribe { requireView().findViewById<EditText>(ru.platius.mobile.R.id.search_field).textChanges().subscribe { search -> citySelectionPresenter.search(search.toString()) } }
        requireView().findViewById<ImageButton>(ru.platius.mobile.R.id.clear_search_button).setOnClickListener { clearSearch() }
        requireView().findViewById<MaterialButton>(ru.platius.mobile.R.id.done_button).setOnClickListener { citySelectionPresenter.completeSelecting() }
        // Sends an empty query straight to the presenter without editing the field itself.
        requireView().findViewById<MaterialButton>(ru.platius.mobile.R.id.reset_search_button).setOnClickListener { citySelectionPresenter.search("") }
    }

    private fun itemChanged(position: Int) {
        selectionAdapter.notifyItemChanged(position)
    }

    private fun itemSelected(item: City) {
        citySelectionPresenter.onItemSelected(item)
    }

    /**
     * Clearing the text makes the textChanges stream emit an empty string, which in turn calls
     * citySelectionPresenter.search("").
     */
    override fun clearSearch() {
        requireView().findViewById<EditText>(ru.platius.mobile.R.id.search_field).text.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter field is set before the base class
        // can reach providePresenter.
        AppComponentProvider.get().getCitySelectionComponent(citySelectionData).inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ru.platius.mobile.R.layout.fragment_city_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    @ProvidePresenter
    internal fun providePresenter(): CitySelectionPresenter {
        return citySelectionPresenter
    }

    /**
     * The selected id is set on the delegate before the new list is applied, so rows bound during
     * the diff already draw the new selection. CityDiffCallback then compares the old and new
     * lists.
     */
    override fun showContent(citiesList: List<CitySelectionWrapperItem>, selectedCity: City?) {
        itemDelegate.setSelectedCityId(selectedCity?.id)
        selectionAdapter.set(citiesList) { oldItems, newItems -> CityDiffCallback(oldItems, newItems) }
        // Shows the search area again in case showStub hid it.
        requireView().findViewById<ConstraintLayout>(ru.platius.mobile.R.id.location_selection_search_holder).makeVisible()
        requireView().findViewById<StateViewGroup>(ru.platius.mobile.R.id.state_view_group).showContent()
    }

    override fun showEmpty(forceRefresh: Boolean) {
        // Expands the app bar with animation and empties the list, so no stale rows remain behind
        // the empty state.
        requireView().findViewById<AppBarLayout>(ru.platius.mobile.R.id.app_bar).setExpanded(true, true)
        selectionAdapter.set(listOf<CitySelectionWrapperItem>()) { oldItems, newItems -> CityDiffCallback(oldItems, newItems) }
        requireView().findViewById<StateViewGroup>(ru.platius.mobile.R.id.state_view_group).showEmpty()
    }

    override fun showLoading() {
        requireView().findViewById<StateViewGroup>(ru.platius.mobile.R.id.state_view_group).showLoading()
    }

    override fun showStub() {
        // Hides the search area while the stub is shown; only showContent makes it visible again.
        requireView().findViewById<ConstraintLayout>(ru.platius.mobile.R.id.location_selection_search_holder).makeGone()
        requireView().findViewById<StateViewGroup>(ru.platius.mobile.R.id.state_view_group).showStub()
    }

    override fun toggleClearTextButton(visible: Boolean) {
        requireView().findViewById<ImageButton>(ru.platius.mobile.R.id.clear_search_button).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun toggleDoneButton(visible: Boolean) {
        val doneButton = requireView().findViewById<MaterialButton>(ru.platius.mobile.R.id.done_button)

        if (visible) {
            doneButton.visibility = View.VISIBLE

            // Visibility is set before the scale-up so the growth can be seen. setListener(null)
            // drops the hide listener of an earlier shrink before the scale-up cancels that shrink,
            // so a shrink still running does not end by hiding the button.
            doneButton.animate().setListener(null).setInterpolator(FastOutSlowInInterpolator()).setDuration(250).scaleX(1f).scaleY(1f)
        } else {
            // Shrinks the button over 175 ms, then sets it to GONE when the animation ends. The
            // listener stays on the view's animator until replaced, which is why the show branch
            // clears it first.
            doneButton.animate().setInterpolator(FastOutSlowInInterpolator()).setDuration(175).scaleX(0f).scaleY(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    doneButton.visibility = View.GONE
                }
            })
        }
    }

    companion object {
        private const val TAG = "CitySelectionFragment"
        /**
         * Prefixed with TAG so the key is specific to this fragment within the arguments bundle.
         */
        private const val ARG_CITY_SELECTION_DATA = "${TAG}.citySelectionData"

        /**
         * Stores the data as Serializable under ARG_CITY_SELECTION_DATA, where citySelectionData
         * reads it back on first use.
         */
        fun newInstance(citySelectionData: CitySelectionData): CitySelectionFragment {
            return CitySelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CITY_SELECTION_DATA, citySelectionData)
                }
            }
        }
    }

}
