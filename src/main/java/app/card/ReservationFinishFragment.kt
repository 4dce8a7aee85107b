/*
 * Shows a reservation's details and sends the user's name and comment to its presenter. The
 * presenter is built from the OrganizationInfo that newInstance puts into the arguments, so the
 * fragment has to be created through that factory. The presenter drives the screen through the
 * ItemListView callbacks: showItem fills the fields, and showProgress and hideProgress switch
 * sgvContent. showEmptyState and showRetry notify whichever of the activity, target fragment and
 * parent fragment implement ReservationManager. Each button, and the error dialog's retry, reads
 * the current name and comment from the views and calls a different presenter method. Comment
 * edits are debounced and streamed to the presenter separately.
 */
package app.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.ActionCallbacks as ReservationManager
import app.reservation3.ReservationErrorDialog as ErrorDialog
import app.plurals.PluralFormatter
import app.plurals.PluralType
import app.reservation.ReservationFinishData
import app.reservation2.ReservationFinishPresenter
import app.rx2.KeyboardUtils
import app.rx2.applyMask
import app.rx2.hostActivity
import app.rx2.isDialogShown
import app.rx2.requireArgs
import app.rx2.showDialog
import app.schedule.view.ItemListView
import app.ui.clicks.throttleTouchEvent
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_reservation_finish.*
import ru.platius.mobile.R

class ReservationFinishFragment : BaseMvpFragment(), ItemListView, ErrorDialog.ReservationErrorDialogListener {
    @InjectPresenter lateinit var presenter: ReservationFinishPresenter

    /**
     * Built from the application context rather than the fragment's, so it can be created as a
     * field before the fragment is attached.
     */
    private val guestsCount = PluralFormatter.FACTORY.create(App.context, PluralType.GUESTS_COUNT)

    /**
     * Lazy, so the arguments are first read in createPresenter; the cast fails if the key is
     * absent.
     */
    private val organization by lazy {
        requireArgs()[ORGANIZATION_KEY] as OrganizationInfo
    }

    private fun onSaveClicked(v: View) {
        presenter.onDetailsNext(name, reservationComment)
    }

    private fun onCloseClicked(v: View) {
        presenter.onStartBack()
    }

    /**
     * Reads the view on every access, so it is valid only while the view exists.
     */
    private val name: String
        get() = etName.text.toString()

    /**
     * Reads the same field that showItem fills and the debounced stream in onViewCreated watches.
     */
    private val reservationComment: String
        get() = reservation_finish_your_comment_title.text.toString()

    private fun onSendClicked(v: View) {
        presenter.onDetailsChanged(name, reservationComment)
    }

    @ProvidePresenter
    fun createPresenter(): ReservationFinishPresenter {
        return ReservationFinishPresenter(organization)
    }

    /**
     * Called by the error dialog; sends the current field text as a confirmation.
     */
    override fun onRetry() {
        presenter.onDetailsConfirmed(name, reservationComment)
    }

    override fun showItem(item: ReservationFinishData) {
        etInfo.setText(String.format(getString(R.string.reservation_finish_reservation_info),
                item.reservationDate, item.reservationTime, guestsCount.format(item.guestsCount)))
        etName.setText(item.name)
        reservation_finish_your_phone_title.setText(item.formattedPhone)
        reservation_finish_your_comment_title.setText(item.reservationComment)

        sgvContent.showContent()
    }

    override fun showEmptyState() {
        // Null entries fail the is check and are dropped, so zero, one or several hosts may each
        // receive onCancel.
        listOf(activity, targetFragment, parentFragment)
                .filter { it is ReservationManager }
                .map { it as ReservationManager }
                .forEach { it.onCancel() }
    }

    override fun showProgress() {
        sgvContent.showLoading()
    }

    override fun showRetry() {
        listOf(activity, targetFragment, parentFragment)
                .filter { it is ReservationManager }
                .map { it as ReservationManager }
                .forEach { it.onError() }
    }

    override fun close() {
        hostActivity().finish()
    }

    /**
     * Cancelling the error dialog is routed to the presenter as a close.
     */
    override fun onCancel() {
        presenter.onCloseClicked()
    }

    override fun hideProgress() {
        sgvContent.showContent()

        throttleTouchEvent {
            // Only one error dialog at a time
            if (isDialogShown(tag = TAG_ERROR)) return@throttleTouchEvent

            // showDialog allows state loss: this can run after onSaveInstanceState, when a normal
            // commit would throw.
            showDialog(ErrorDialog(), TAG_ERROR)
        }
    }

    override fun showError(message: String) {
        sgvContent.showStub()
        tvError.text = message
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_reservation_finish, container, false)

    override fun onDestroyView() {
        // Uses the host activity because this fragment's views are being torn down.
        KeyboardUtils.hideKeyboard(hostActivity())

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btnSave.setOnClickListener(::onSaveClicked)
        btnClose.setOnClickListener(::onCloseClicked)
        btnSend.setOnClickListener(::onSendClicked)

        reservation_finish_your_phone_title.applyMask(getString(R.string.reservation_finish_phone_mask))

        // skip(1) drops the event that afterTextChangeEvents emits at subscription, so only user
        // edits reach the presenter. debounce waits for 300 ms without edits, so typing "hi"
        // quickly sends one "hi" instead of "h" and then "hi".
        safeSubscribe {
            reservation_finish_your_comment_title.afterTextChangeEvents()
                    .skip(1)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .map { it.view().text.toString() }
                    .subscribe(presenter::onCommentEntered)
        }
    }

    companion object Factory {
        fun newInstance(organizationInfo: OrganizationInfo): ReservationFinishFragment {
            return ReservationFinishFragment().apply {
                arguments = Bundle().apply {
                    // Stored as Serializable so the organization survives fragment recreation,
                    // where the lazy field reads it again.
                    putSerializable(ORGANIZATION_KEY, organizationInfo)
                }
            }
        }
    }
}

private const val ORGANIZATION_KEY = "ReservationFinishFragment.organization"

private const val TAG_ERROR = "ReservationErrorDialog"
