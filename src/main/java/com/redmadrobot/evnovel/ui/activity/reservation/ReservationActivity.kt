/*
 * Hosts a reservation flow for one organization, switching between start, details and success
 * fragments. The presenter is built from the OrganizationInfo passed in the intent and reports
 * each ReservationStep through showResult, which picks the matching fragment and shows it in
 * cl_container with a fade. Fragment events arriving through ActionCallbacks go back to the
 * presenter's show methods, so every step change passes through the presenter. The activity must
 * be started with newIntent's extra, because the organization is read lazily from it.
 */
package com.redmadrobot.evnovel.ui.activity.reservation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callbacks.ActionCallbacks
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.rx2.FragmentTransition as TransitionType
import app.rx2.applyRipple as enableRipple
import app.rx2.makeGone
import app.rx2.replaceFragment
import kotlinx.android.synthetic.main.activity_reservation.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.reservation2.ReservationStepPresenter
import app.card.ReservationFinishFragment
import app.card.ReservationStartFragment
import app.card.ReservationSuccessFragment
import app.reservation.ReservationStep
import app.schedule.view.ResultView as ReservationStepView
import ru.platius.mobile.R

class ReservationActivity : BaseActivity(),
    ReservationStepView,
    ActionCallbacks {

    /**
     * The presenter is told first, so its state is updated before the default back handling closes
     * the activity or pops its back stack.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
        super.onBackPressed()
    }

    @InjectPresenter
    lateinit var presenter: ReservationStepPresenter

    /**
     * Throws on first access if the intent has no extras or the value under the key is not an
     * OrganizationInfo; the first access comes from providePresenter or showResult.
     */
    private val organization: OrganizationInfo by lazy { intent.extras!![KEY_BUNDLE_ORGANIZATION] as OrganizationInfo }

    /**
     * Moxy calls this to create the presenter, handing it the organization from the intent.
     */
    @ProvidePresenter
    fun providePresenter(): ReservationStepPresenter = ReservationStepPresenter(organization)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation)
        initToolbar()
    }

    override fun showResult(state: ReservationStep) {
        val fragment = when (state) {
            ReservationStep.Start -> ReservationStartFragment.newInstance(organization)
            ReservationStep.Success -> {
                // The toolbar is hidden only in this branch, and no other branch shows it again,
                // so it stays gone once the success step is reached.
                toolbar.makeGone()
                ReservationSuccessFragment.newInstance()
            }
            ReservationStep.Details -> ReservationFinishFragment.newInstance(organization)
        }
        replaceFragment(fragment, cl_container.id, TransitionType.FADE)
    }

    /**
     * Finishing the start step moves the presenter to the details step.
     */
    override fun onDone() {
        presenter.showDetails()
    }

    override fun onError() {
        presenter.showSuccess()
    }

    /**
     * Cancelling sends the flow back to the start step.
     */
    override fun onCancel() {
        presenter.showStart()
    }

    private fun initToolbar() {
        toolbar.mTitle.text = getString(R.string.reservation_title)
        toolbar.view_toolbar_left_icon.enableRipple()
        // The method reference ignores the clicked view and runs the same path as the system back
        // button.
        toolbar.view_toolbar_left_icon.setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View?) = onBackPressed()

    companion object {
        // The class name prefix keeps this extra's key distinct from keys used by other screens.
        private val KEY_BUNDLE_ORGANIZATION = "${ReservationActivity::class.java.simpleName}.organization"

        fun newIntent(context: Context, organization: OrganizationInfo): Intent =
            Intent(context, ReservationActivity::class.java).putExtra(KEY_BUNDLE_ORGANIZATION, organization)
    }
}
