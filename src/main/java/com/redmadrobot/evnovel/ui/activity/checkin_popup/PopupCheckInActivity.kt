/*
 * Hosts a popup check-in flow that shows one fragment at a time in a single container. The
 * presenter calls showState with a CheckInState, and showState picks a fragment for that state and
 * swaps it in. Callbacks from the shown fragments, through the action listener and check-in info
 * interfaces, go straight to presenter methods, and close finishes the activity. The nearby places
 * travel in the launching intent and are read lazily. The presenter is lateinit, so it must be set
 * before any click or state arrives.
 */
package com.redmadrobot.evnovel.ui.activity.checkin_popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.popup.binding.CheckInActionListener
import checkin.fragment.CheckInTalvoVioFragment2
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInRpkFragment
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragment
import app.checkin5.CheckInInfoConsumer
import app.checkin5.CheckInInfoHandler
import app.checkin5.CheckInInfoReceiver
import app.checkin4.CheckInTalvoVioParams
import app.checkin4.CheckInRpkParams
import checkin6.CheckInState
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_check_in_popup.*
import app.nearby2.NearbyPlacesFragment
import checkin3.CheckInPresenter
import popupview.PopupView
import ru.platius.mobile.R
import app.services.ServicesFragment
import statusbar.StatusBarStyle
import statusbar.ScrimStyle
import app.rx2.FragmentTransition as FragmentAnimation
import app.rx2.getListExtra as getList
import app.rx2.putListExtra as put
import app.rx2.replaceFragment
import app.rx2.replaceFragmentWithAnimation

class PopupCheckInActivity : BaseActivity(), PopupView,
        CheckInActionListener,
        CheckInInfoHandler,
        CheckInInfoConsumer,
        CheckInInfoReceiver {

    companion object {
        private const val KEY_NEARBY_PLACES = "PopupCheckInActivity.key_nearby_places"

        /**
         * Packs the list under the private key with the put extension, and nearbyPlaces reads it
         * back with the matching getList call.
         */
        fun createIntent(context: Context,
                         nearbyPlaces: List<OrganizationCheckInInfo>
        ): Intent {
            return Intent(context, PopupCheckInActivity::class.java).apply {
                put(KEY_NEARBY_PLACES, nearbyPlaces)
            }
        }
    }

    /**
     * Read lazily, so the intent is only touched on first use, which here is providePresenter.
     */
    private val nearbyPlaces: List<OrganizationCheckInInfo> by lazy { intent.getList(KEY_NEARBY_PLACES) }

    /**
     * Attached in onCreate and detached in onDestroy, so the style lives exactly as long as the
     * activity.
     */
    val statusBarHelper = StatusBarStyle(ScrimStyle.SolidScrim(R.color.black_87pc))

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CheckInPresenter

    /**
     * Builds a new presenter over the intent's places but does not assign presenter.
     */
    fun providePresenter() = CheckInPresenter(nearbyPlaces)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarHelper.attach(this)
        setContentView(R.layout.activity_check_in_popup)

        // The presenter decides what closing means, and it ends the activity through close.
        popup_close_button.setOnClickListener { presenter.onCloseClick() }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper.detach(this)
    }

    override fun showState(state: CheckInState) {
        // The when is an expression without else, so each CheckInState subtype must map to exactly
        // one fragment here. Idle uses the presenter's copy of the places, not the activity's.
        val fragment = when (state) {
            is CheckInState.Idle -> {
                NearbyPlacesFragment.newInstance(presenter.nearbyPlaces)
            }
            is CheckInState.Checking -> {
                ServicesFragment.newInstance(state.params)
            }
            is CheckInState.Result -> {
                CheckInTableFragment.newInstance(state.params)
            }
            is CheckInState.Response -> {
                CheckInRpkFragment.newInstance(state.params)
            }
            is CheckInState.Failure -> {
                // Tags the params with the popup screen type before the fragment receives them.
                state.params.screen = Events.TalvoVioScreenType.CheckInPopup
                CheckInTalvoVioFragment2.newInstance(state.params)
            }
        }

        // Going back to the cheque code or RPK screen replaces the fragment without the slide animation
        if (state is CheckInState.Failure
                && state.params.navigationType == CheckInTalvoVioParams.TalvoVioNavigationType.BACK) {
            // For example, a Failure with BACK is replaced under the tag
            // "CheckInTalvoVioFragment", while a Failure with any other navigation type falls
            // through to the slide.
            replaceFragment(popup_fragment_container.id, fragment,
                    "CheckInTalvoVioFragment")
        } else if (state is CheckInState.Response
                && state.params.navigationType == CheckInRpkParams.RpkNavigationType.BACK) {
            replaceFragment(popup_fragment_container.id, fragment,
                    "CheckInRpkFragment")
        } else {
            // Unlike replaceFragment, this takes the fragment first and the container id second.
            replaceFragmentWithAnimation(fragment, popup_fragment_container.id,
                    FragmentAnimation.SLIDE_FROM_RIGHT)
        }
    }

    override fun close() {
        finish()
    }

    /**
     * The organization argument is ignored in the first three callbacks, and each one only
     * triggers a presenter transition.
     */
    override fun onCheckInInfoLoaded(organization: OrganizationCheckInInfo) {
        presenter.onTableCheckIn()
    }

    override fun onCheckInInfoReceived(organization: OrganizationCheckInInfo) {
        presenter.onRpkBackClick()
    }

    override fun onCheckInInfo(organization: OrganizationCheckInInfo) {
        presenter.onBackClick()
    }

    /**
     * These two pass the organization on, one to show its info and one to select it.
     */
    override fun onCheckInClicked(organization: OrganizationCheckInInfo) {
        presenter.showOrganizationInfo(organization)
    }

    override fun onCheckInDetailsClicked(organization: OrganizationCheckInInfo) {
        presenter.onOrganizationSelected(organization)
    }
}
