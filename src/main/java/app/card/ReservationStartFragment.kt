/*
 * Drives a reservation start screen for one organization, which it takes from the fragment
 * arguments. Taps on the guest count, the date and the Next button go to
 * ReservationStartPresenter. The presenter answers through the PeriodView methods implemented
 * here: it opens a date dialog or a guest picker dialog, notifies host components, or renders a
 * ReservationStartData snapshot. Dates and numbers picked in those dialogs come back through this
 * fragment's listener methods and go straight to the presenter. Time slots render in a four-column
 * grid whose items also report selections to the presenter.
 */
package app.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.ActionCallbacks
import app.reservation.ui.ReservationStartTimeDelegate as TimeView
import app.rx2.requireArgs
import app.rx2.requireHostActivity as requireCompatActivity
import app.plurals.PluralFormatter
import app.plurals.PluralType
import app.reservation.ReservationStartData
import app.reservation2.ReservationStartPresenter
import app.schedule.view.PeriodView
import app.ui.clicks.throttleTouchEvent
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.dialog.DatePickerDialogFragment
import com.redmadrobot.evnovel.ui.dialog.ItemPickerDialog
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlinx.android.synthetic.main.fragment_reservation_start.*
import org.joda.time.DateTime
import ru.platius.mobile.R

class ReservationStartFragment :
    BaseMvpFragment(),
    PeriodView,
    DatePickerDialog.OnDateSetListener,
    NumberPicker.OnValueChangeListener {

    @InjectPresenter
    lateinit var presenter: ReservationStartPresenter

    @ProvidePresenter
    fun createPresenter(): ReservationStartPresenter = ReservationStartPresenter(organization)

    /**
     * Read lazily on first access, which happens when createPresenter builds the presenter. The
     * arguments must already hold an OrganizationInfo under ARG_ORGANIZATION, as newInstance sets
     * up, or the cast throws.
     */
    private val organization by lazy {
        requireArgs()[ARG_ORGANIZATION] as OrganizationInfo
    }

    private val adapter = DelegationAdapter<DisplayableItem>()
    private val guestsCountStorage: PluralFormatter = PluralFormatter.FACTORY.create(App.context, PluralType.GUESTS_COUNT)

    // Notifies every host component that acts as a reservation manager
    override fun showDatePicker() {
        // Null entries, such as a missing target or parent fragment, fail the type filter, so
        // onDone is called on each non-null host implementing ActionCallbacks, in activity,
        // target, parent order.
        listOf(activity, targetFragment, parentFragment)
            .filterIsInstance(ActionCallbacks::class.java)
            .forEach { it.onDone() }
    }

    override fun showPeriod(currentDate: DateTime, minDate: DateTime, maxDate: DateTime) {
        throttleTouchEvent {
            val dialog = DatePickerDialogFragment.newInstanceInRange(currentDate, minDate, maxDate)
            // The picked date comes back to this fragment in onDateSet, which hands year, month
            // and day to the presenter unchanged.
            dialog.setOnDateSetListener(this)
            dialog.show(requireCompatActivity().supportFragmentManager, DatePickerDialogFragment.getTag())
        }
    }

    override fun showDays(guestCount: Int, guestItems: List<Int>) {
        throttleTouchEvent {
            val dialog = ItemPickerDialog.newInstance(guestCount, guestItems)
            // Making this fragment the dialog's target gives the dialog a reference back to it.
            // The fragment implements NumberPicker.OnValueChangeListener, and onValueChange passes
            // the new value to presenter.setGuestCount.
            dialog.setTargetFragment(this, 0)
            dialog.show(requireFragmentManager(), ItemPickerDialog.getTag())
        }
    }

    override fun showSummary(data: ReservationStartData) {
        vGuestsCount.text = guestsCountStorage.format(data.guestsCount)
        vReservationDate.text = data.reservationDate

        // The time list is replaced wholesale on each summary, so after every call the adapter
        // holds exactly data.reservationTimes. With the item animator removed in onViewCreated,
        // this swap shows no change animations.
        adapter.clear()
        adapter.addAll(data.reservationTimes)
        vButtonNext.isEnabled = data.isButtonEnabled
        vButtonNext.text = getString(
            when (data.buttonType) {
                ReservationStartData.ButtonType.Continue -> R.string.reservation_start_button_next_title
                ReservationStartData.ButtonType.Repeat -> R.string.reservation_start_button_repeat_title
            }
        )

        // Each state selects what vTimesContainer shows. Error and Empty share the same stub and
        // differ only in the title and message written into it.
        when (data.reservationTimesState) {
            ReservationStartData.TimesState.Loading -> vTimesContainer.showLoading()
            ReservationStartData.TimesState.Content -> vTimesContainer.showContent()
            ReservationStartData.TimesState.Error -> {
                vTimesContainer.showStub()
                vStubTitle.text = getString(R.string.error_label)
                vStubMessage.text = getString(R.string.reservation_start_error_message)
            }
            ReservationStartData.TimesState.Empty -> {
                vTimesContainer.showStub()
                vStubTitle.text = getString(R.string.reservation_start_empty_title)
                vStubMessage.text = getString(R.string.reservation_start_empty_message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reservation_start, container, false)
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        presenter.onDateSelected(year, monthOfYear, dayOfMonth)
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        presenter.setGuestCount(newVal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vGuestsCount.setOnClickListener { onGuestsViewClick(it) }
        vReservationDate.setOnClickListener { onDateViewClick(it) }

        adapter.addDelegates(
                TimeView {
                    presenter.onTimeSelected(it)
                }
        )
        vTimes.adapter = adapter
        // Four columns, so for example ten time slots lay out as rows of four, four and two.
        vTimes.layoutManager = GridLayoutManager(context, 4)
        vTimes.itemAnimator = null

        vButtonNext.setOnClickListener { onContinueClick(it) }
    }

    private fun onGuestsViewClick(view: View) {
        presenter.showGuestPicker()
    }

    private fun onDateViewClick(view: View) {
        presenter.showDatePicker()
    }

    private fun onContinueClick(view: View) {
        presenter.onNextClicked()
    }

    companion object {

        private const val ARG_ORGANIZATION = "ReservationStartFragment.organization"

        /**
         * Storing the organization as a Serializable argument lets the lazy organization property
         * read it, and fragment arguments are kept when the system recreates the fragment.
         */
        fun newInstance(organizationInfo: OrganizationInfo): ReservationStartFragment {
            val fragment = ReservationStartFragment()
            val args = Bundle()
            args.putSerializable(ARG_ORGANIZATION, organizationInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
