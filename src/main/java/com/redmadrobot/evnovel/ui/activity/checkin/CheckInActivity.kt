/*
 * Hosts the check-in flow, swapping fragments in one container as CheckInPresenter and child
 * fragments ask for them. The presenter chooses a screen through showItems, mapping each
 * CheckInScreenState variant to a Router fragment shown with a slide animation. Child fragments
 * pass an organization back through the two CheckInInfo callbacks, which replace the content with
 * either the TalvoVio or the Rpk fragment, both with navigation type NONE. The toolbar button acts
 * as close or back depending on whether the back stack is empty, and closing from the root table
 * screen is tracked first.
 */
package com.redmadrobot.evnovel.ui.activity.checkin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import checkin5.CheckInParams
import app.checkin4.CheckInTalvoVioParams
import app.checkin4.CheckInRpkParams
import app.checkin4.CheckInScreenState
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.checkout3.OrderItemsView
import app.rx2.FragmentTransition as FragmentAnimation
import app.rx2.replaceFragment
import app.rx2.replaceFragmentWithAnimation
import app.checkin5.CheckInInfoConsumer
import app.checkin5.CheckInInfoHandler
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.checkin2.CheckInPresenter
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragment
import ru.platius.mobile.R

class CheckInActivity : BaseActivity(), OrderItemsView, CheckInInfoHandler,
    CheckInInfoConsumer {

    companion object {
        private const val KEY_PARAMS = "CheckInActivity.params"

        fun createIntent(context: Context, checkInParams: CheckInParams): Intent {
            return Intent(context, CheckInActivity::class.java).apply {
                putExtra(KEY_PARAMS, checkInParams)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: CheckInPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in)
        initToolbar()
    }

    /**
     * A missing extra makes the cast throw, so the Activity must be started through createIntent.
     */
    @ProvidePresenter
    fun providePresenter() = CheckInPresenter(
        params = intent.getSerializableExtra(KEY_PARAMS) as CheckInParams
    )

    private fun initToolbar() {
        // The icon is set here because the back stack listener only fires on later changes, not
        // for the initial state.
        findViewById<RippleImageView>(R.id.closeToolbarButton).setImageResource(R.drawable.ic_close_black)
        findViewById<RippleImageView>(R.id.closeToolbarButton).setOnClickListener(::onCloseClick)
        supportFragmentManager.addOnBackStackChangedListener {
            updateToolbarIcon()
        }
    }

    /**
     * Routed through onBackPressed so the toolbar button gets the same tracking and back stack
     * handling as the system back key.
     */
    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    private fun updateToolbarIcon() {
        // For example, one entry on the stack gives the back arrow, and popping it to zero
        // restores the close cross.
        val hasBack = supportFragmentManager.backStackEntryCount > 0
        val iconId = if (hasBack) R.drawable.ic_back_black else R.drawable.ic_close_black
        findViewById<RippleImageView>(R.id.closeToolbarButton).setImageResource(iconId)
    }

    override fun onBackPressed() {
        // Tracking runs before super because super may finish the Activity at the root.
        if (isRootScreen()) {
            // The last visible fragment is taken as the one on screen, and only
            // CheckInTableFragment triggers tracking.
            val currentFragment = supportFragmentManager.fragments
                .lastOrNull { it.isVisible }
            when (currentFragment) {
                is CheckInTableFragment -> presenter.trackCloseClick()
            }
        }
        super.onBackPressed()
    }

    private fun isRootScreen(): Boolean {
        return supportFragmentManager.backStackEntryCount == 0
    }

    override fun showItems(checkInScreenState: CheckInScreenState) {
        val fragment = when (checkInScreenState) {
            is CheckInScreenState.GenericScreenState -> {
                // Router returns a fragment and tag pair; only the fragment is used here, so these
                // screens are added without a tag.
                Router.getCheckInTableFragment(checkInScreenState.params).first
            }
            is CheckInScreenState.RpkScreenState -> {
                Router.getCheckInRpkFragment(checkInScreenState.params).first
            }
            is CheckInScreenState.TalvoVioScreenState -> {
                Router.getCheckInTalvoVioFragment(checkInScreenState.params).first
            }
        }
        replaceFragmentWithAnimation(
            fragment = fragment,
            container = findViewById<FrameLayout>(R.id.fragmentContainer).id,
            animation = FragmentAnimation.SLIDE_FROM_RIGHT
        )
    }

    /**
     * Opens the TalvoVio screen for the organization, marked as reached from the check-in screen,
     * with no extra navigation.
     */
    override fun onCheckInInfo(organization: OrganizationCheckInInfo) {
        val checkInTalvoVioParams = CheckInTalvoVioParams(
            organization = organization,
            navigationType = CheckInTalvoVioParams.TalvoVioNavigationType.NONE,
            screen = Events.TalvoVioScreenType.CheckInScreen
        )
        val (fragment, tag) = Router.getCheckInTalvoVioFragment(checkInTalvoVioParams)
        replaceFragment(
            container = findViewById<FrameLayout>(R.id.fragmentContainer).id,
            fragment = fragment,
            fragmentTag = tag
        )
    }

    /**
     * Same swap as onCheckInInfo but to the Rpk fragment, which takes no screen type.
     */
    override fun onCheckInInfoReceived(organization: OrganizationCheckInInfo) {
        val checkInRpkParams = CheckInRpkParams(
            organization = organization,
            navigationType = CheckInRpkParams.RpkNavigationType.NONE
        )
        val (fragment, tag) = Router.getCheckInRpkFragment(checkInRpkParams)
        replaceFragment(
            container = findViewById<FrameLayout>(R.id.fragmentContainer).id,
            fragment = fragment,
            fragmentTag = tag
        )
    }
}
