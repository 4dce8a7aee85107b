/*
 * Shows reservation details pushed by ReservationSuccessPresenter through showDetails. That method
 * fills the organization name, the address and one combined info line built from a string template
 * and the pluralized guest count. The Done button reports to the presenter. close, part of
 * ItemDetailsView, finishes the host activity.
 */
package app.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.rx2.requireHostActivity as requireCompatActivity
import app.plurals.PluralFormatter
import app.plurals.PluralType
import app.reservation.ReservationSuccessData
import app.reservation2.ReservationSuccessPresenter
import app.schedule.view.ItemDetailsView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_reservation_success.*
import ru.platius.mobile.R

class ReservationSuccessFragment :
    BaseMvpFragment(),
    ItemDetailsView {

    @InjectPresenter
    lateinit var presenter: ReservationSuccessPresenter

    private val guestsCountStorage: PluralFormatter = PluralFormatter.FACTORY.create(App.context, PluralType.GUESTS_COUNT)

    override fun showDetails(data: ReservationSuccessData) {
        val guests = guestsCountStorage.format(data.guestsCount)
        // The template's placeholders are filled in order with date, time and the formatted guest
        // count. String.format without an explicit locale uses the device default locale for any
        // locale-sensitive placeholder.
        val reservationInfo: String = String.format(
            getString(R.string.reservation_success_reservation_info),
            data.reservationDate,
            data.reservationTime,
            guests
        )

        vOrganizationName.text = data.organizationName
        vOrganizationAddress.text = data.organizationAddress
        vReservationInfo.text = reservationInfo
    }

    /**
     * Finishing the activity ends the whole host screen, not just this fragment.
     */
    override fun close() {
        requireCompatActivity().finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reservation_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vDoneButton.setOnClickListener { onDoneClick(it) }
    }

    private fun onDoneClick(view: View) {
        presenter.onCloseClicked()
    }

    companion object {

        fun newInstance(): ReservationSuccessFragment {
            return ReservationSuccessFragment()
        }
    }
}
