/*
 * Hosts the bottom-tab shell: a bottom navigation widget filled from the injected TabMenu, with
 * one fragment per BottomTab kept in R.id.main_container and shown or hidden by tag instead of
 * replaced. onCreate injects dependencies, builds the navigation, then routes the launch intent
 * through handleIntent, and onNewIntent reuses that routing without saved state. Tab taps go
 * through handleTabSelected, which informs MainPresenter2 for some tabs and then swaps fragments.
 * The tag of the visible fragment is tracked in currentFragmentTag and carried across recreation.
 * The CheckInView callbacks start other screens or show errors, and retry taps from
 * ErrorRetryDialog go back to the presenter.
 */
package com.redmadrobot.evnovel.ui.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.ui.activity.DelegateActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import app.checkin.view2.CheckInView
import app.checkin5.createIntent as createIntentWithDefaults
import app.checkout2.CheckParams
import app.main.MainPresenter2
import app.order.params.SplitOrderParams
import app.tabs.BottomTab
import app.tabs.TabMenu
import app.di.AppComponentProvider
import app.rx2.CollectionsUtils
import app.rx2.FragmentTransition
import app.rx2.applyAnimation
import app.rx2.getColorRes
import app.rx2.showErrorSnackbar
import errordialog.ErrorRetryDialog
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router

class MainActivity : DelegateActivity(), CheckInView, ErrorRetryDialog.RetryListener {

    lateinit var localMainPresenter: MainPresenter2

    lateinit var bottomMenuItemsProvider: TabMenu

    /**
     * Tag of the visible tab fragment, always a BottomTab name once set; null until the first
     * switch or a restore from saved state.
     */
    private var currentFragmentTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initViews, which reads the lateinit bottomMenuItemsProvider
        // and would throw if it were still unset.
        AppComponentProvider.get().getUserComponent().inject(this)
        setContentView(R.layout.activity_main)

        initViews()
        // Runs after initViews so the tab-selected listener already exists when handleIntent
        // selects a tab through the widget.
        handleIntent(intent, savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) handleIntent(intent)
    }

    override fun showError(message: String) = showErrorSnackbar(message)

    override fun showErrorWithRetry(message: String) {
        // Looking up the tag first keeps repeated errors from stacking several retry dialogs on
        // screen.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SHOW_ERROR_WITH_RETRY) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            ErrorRetryDialog.newInstance(getString(R.string.error_title), message),
                            FRAGMENT_TAG_SHOW_ERROR_WITH_RETRY
                    )
                    .commit()
        }
    }

    override fun switchToCheckInScreen(
        organizationInfo: OrganizationCheckInInfo,
        tableNumber: TableNumber?,
        visitInfoForCheckIn: MilaLia?
    ) =
        startActivity(
            createIntentWithDefaults(
                this,
                organizationInfo,
                true,
                tableNumber,
                visitInfoForCheckIn
            )
        )

    override fun switchToCheckScreen(checkParams: CheckParams) {
        startActivity(CheckActivity.newIntent(this, checkParams))
    }

    override fun switchToLoginScreen() {
        startActivity(Router.getEnterPhoneScreenIntent(this))
        // Finishing removes this screen, so going back from the login flow does not return to it.
        finish()
    }

    override fun switchToSplitOrderScreen(splitOrderParams: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(this, splitOrderParams))
    }

    override fun onRetryClicked() {
        localMainPresenter.onRetryClicked()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the tag is saved; the fragment manager restores the fragments themselves, and
        // handleIntent reads this value back so switchFragment knows which one is showing.
        outState.putString(KEY_STATE_CURRENT_FRAGMENT_TAG, currentFragmentTag)
    }

    private fun handleTabSelected(bottomTab: BottomTab) {
        // Only PAY and FEED notify the presenter before the switch; every tab, these included,
        // ends in switchFragment.
        when (bottomTab) {
            BottomTab.PAY -> localMainPresenter.onTalvoVioTabClicked()
            BottomTab.FEED -> localMainPresenter.onFeedTabClicked()
            else -> {}
        }
        switchFragment(bottomTab)
    }

    private fun initViews() {
        val bottomNavigation = findViewById<AHBottomNavigation>(R.id.bottom_navigation)
        bottomNavigation.addItems(bottomMenuItemsProvider.titles())
        bottomNavigation.setAccentColor(getColorRes(R.color.bottom_menu_active_item_color))
        bottomNavigation.setInactiveColor(getColorRes(R.color.bottom_menu_inactive_item_color))
        bottomNavigation.setDefaultBackgroundColor(getColorRes(R.color.bottom_menu_background))
        bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
            handleTabSelected(bottomMenuItemsProvider.itemAt(position))
            true
        }
    }

    private fun handleIntent(intent: Intent, savedInstanceState: Bundle? = null) {
        val switchToMainTab = intent.getBooleanExtra(KEY_SWITCH_TO_MAIN_TAB, false)
        val stateTab = intent.getSerializableExtra(KEY_STATE) as? BottomTab
        val bottomNavigation = findViewById<AHBottomNavigation>(R.id.bottom_navigation)
        // Restoring the tag before the branches lets a tab that is already visible after
        // recreation hit the early return in switchFragment.
        savedInstanceState?.let { currentFragmentTag = it.getString(KEY_STATE_CURRENT_FRAGMENT_TAG) }
        when {
            // Selecting through the widget fires the listener from initViews, so the switch runs
            // via handleTabSelected and the presenter is notified as for a tap.
            switchToMainTab && CollectionsUtils.isNull(savedInstanceState) -> bottomNavigation.setCurrentItem(
                bottomMenuItemsProvider.indexOf(
                    bottomMenuItemsProvider.first()
                )
            )
            stateTab != null -> bottomNavigation.setCurrentItem(
                bottomMenuItemsProvider.indexOf(
                    stateTab
                )
            )
            // A fresh start with no requested tab switches directly, bypassing the widget
            // listener, so the presenter is not told about this first tab.
            savedInstanceState == null -> switchFragment(bottomMenuItemsProvider.first())
            else -> currentFragmentTag = savedInstanceState.getString(KEY_STATE_CURRENT_FRAGMENT_TAG)
        }

        (intent.getSerializableExtra(KEY_ERROR_MESSAGE) as? String)?.let { showErrorSnackbar(it) }
    }

    // Hides the current tab's fragment and shows the selected one, adding it on first use
    private fun switchFragment(tab: BottomTab) {
        // Reselecting the visible tab does nothing, so no empty transaction or animation runs.
        if (currentFragmentTag == tab.name) return

        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(currentFragmentTag)?.let(transaction::hide)
        supportFragmentManager.findFragmentByTag(tab.name)
            ?.let(transaction::show)
            ?: transaction.add(R.id.main_container, tab.fragmentFactory(), tab.name)

        transaction.applyAnimation(FragmentTransition.FADE)
        currentFragmentTag = tab.name
        transaction.commit()
        // Executing at once makes the new fragment findable by tag before the next switch, so a
        // fast second tap does not add a duplicate.
        supportFragmentManager.executePendingTransactions()
    }

    companion object {
        private const val KEY_STATE = "MainActivity.key_state"
        private const val KEY_SWITCH_TO_MAIN_TAB = "MainActivity.key_switch_to_main_tab"
        private const val KEY_ERROR_MESSAGE = "MainActivity.key_error_message"
        private const val KEY_STATE_CURRENT_FRAGMENT_TAG =
            "MainActivity.key_state_CURRENT_FRAGMENT_TAG"

        private const val FRAGMENT_TAG_SHOW_ERROR_WITH_RETRY = "ShowErrorWithRetryDialog"

        fun createIntent(context: Context) = Intent(context, MainActivity::class.java)

        fun createIntentWithState(context: Context, bottomTab: BottomTab? = null) =
            createIntent(context).apply {
                // CLEAR_TOP closes activities stacked above an existing MainActivity in the task
                // before it receives this intent.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                bottomTab?.let { putExtra(KEY_STATE, bottomTab) }
            }

        fun createErrorIntent(context: Context, errorMessage: String) =
            createIntentWithState(context).apply {
                // Read back at the end of handleIntent and shown as a snackbar after the tab
                // routing.
                putExtra(KEY_ERROR_MESSAGE, errorMessage)
            }
    }
}
