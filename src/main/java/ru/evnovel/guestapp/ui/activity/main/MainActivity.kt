/*
 * Hosts the bottom-navigation tabs and serves as the MainView for MainPresenter, turning its calls
 * into fragment swaps, dialogs and screen launches. Navigation requests arrive as intent extras
 * written by the companion's intent builders. getIntentData reads them and hands a
 * MainTabIntentData to the presenter from onCreate (first creation only) and from onNewIntent. The
 * MainView call setCurrentTab asks BottomNavigationLayout to select a tab, and the callback
 * registered in onCreate then runs changeMainFragment to swap fragments in R.id.main_container.
 * Back presses and the city-confirmation result also go to the presenter before any navigation
 * happens.
 */
package ru.evnovel.guestapp.ui.activity.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.checkin5.createIntent as createIntentWithDefaults
import app.checkout2.CheckParams
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import errordialog.ErrorRetryDialog
import app.rx2.ChangeAnimation
import app.rx2.consume
import app.rx2.findFragmentByIdOrNull
import app.rx2.setChangeAnimation
import kotlin.math.max
import kotlinx.android.synthetic.main.activity_main_x.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout.Direction
import ru.evnovel.guestapp.bottom_navigation.MenuTabFragmentCreator
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter
import ru.evnovel.guestapp.presentation.view.main.MainView
import ru.evnovel.guestapp.ui.activity.change_city.ConfirmCityDialogActivity
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.guestapp.ui.model.MainTabIntentData
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import app.order.params.SplitOrderParams

class MainActivity : BaseActivity(), MainView, ErrorRetryDialog.RetryListener {

    @InjectPresenter
    internal lateinit var presenter: MainPresenter

    /**
     * Swaps the tab content in one transaction. When replaceFragment is true, the container is
     * replaced with a fresh fragment. Otherwise a fragment already held for newTabId is reattached
     * with the new bundle as its arguments, or a new one is added, tagged with the tab id as text.
     */
    private fun changeMainFragment(
        currentTabId: Int,
        newTabId: Int,
        direction: BottomNavigationLayout.Direction,
        bundle: Bundle?,
        replaceFragment: Boolean
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setChangeAnimation(direction.toChangeAnimation())

        // Logging runs before the same-tab check, so it happens on every call, including
        // reselecting the current tab.
        presenter.logTabClick(newTabId)
        if (currentTabId != newTabId) {
            supportFragmentManager.findFragmentByIdOrNull(currentTabId)?.let {
                //hides previous... because if we swipe from option button are two fragments shown in the same time
                transaction.detach(it)
            }
        }
        // The fragment is built up front, but only the replace and add branches use it; a found
        // fragment is reattached instead.
        val newFragment = MenuTabFragmentCreator.idToFragment(newTabId, bundle)

        if (replaceFragment) {
            transaction.replace(R.id.main_container, newFragment, newTabId.toString())
        } else {
            val foundFragment = supportFragmentManager.findFragmentByIdOrNull(newTabId)
            if (foundFragment != null) {
                // The new bundle goes on the existing fragment before attach, so that fragment
                // reads this request's data and not the one it was first created with.
                foundFragment.arguments = bundle
                transaction.attach(foundFragment)
            } else {
                transaction.add(R.id.main_container, newFragment, newTabId.toString())
            }
        }
        transaction.commit()
        // Runs the commit at once instead of waiting for a later pass, so the new fragment is
        // already in the container when the navigation callback returns.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * If an extra is missing, its default is used: for example, an intent from
     * getIntentWithErrorMessage has no tab extra, so menuTab stays lastTab (the tab selected now)
     * and isForceChange is false.
     */
    private fun getIntentData(intent: Intent, lastTab: Int): MainTabIntentData {
        return intent.run {
            val menuTab = getIntExtra(KEY_MENU_TAB, lastTab)
            // The tab data is read as any Parcelable and then cast, so a non-Bundle value becomes
            // null instead of throwing.
            val menuTabData = getParcelableExtra<Parcelable?>(KEY_MENU_TAB_DATA) as? Bundle
            val errorMessage = getSerializableExtra(KEY_ERROR_MESSAGE) as? String
            val isForceChange = getBooleanExtra(KEY_IS_FORCE_CHANGE, false)
            MainTabIntentData(
                menuTab = menuTab,
                menuTabBundle = menuTabData,
                errorMessage = errorMessage,
                isForceChange = isForceChange
            )
        }
    }

    /**
     * The image is loaded as a Bitmap and placed on the profile menu item as a rounded drawable.
     * If the loaded bitmap is null, the current icon stays.
     */
    private fun loadNavigationProfileImage(imageUrl: String) {
        Glide.with(this)
            .load(imageUrl)
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    if (bitmap != null) {
                        val profileMenuItem = bottomNavigationLayout.navigationView.menu.findItem(R.id.tab_profile)
                        val roundedBitmapDrawable = RoundedBitmapDrawableFactory
                            .create(App.context.resources, bitmap)
                            .apply {
                                isCircular = true
                                // The radius is the larger side: a 200x120 bitmap gives 200f.
                                cornerRadius = max(bitmap.width, bitmap.height).toFloat()
                            }
                        profileMenuItem.icon = roundedBitmapDrawable
                    }
                }
            })
    }

    private fun showNavigationProfileStub() {
        val profileMenuItem = bottomNavigationLayout.navigationView.menu.findItem(R.id.tab_profile)
        profileMenuItem.setIcon(R.drawable.ic_navigation_profile)
    }

    /**
     * The slide direction follows the swipe, and the first display (INIT) fades in.
     */
    private fun Direction.toChangeAnimation(): ChangeAnimation {
        return when (this) {
            Direction.LEFT_TO_RIGHT -> ChangeAnimation.SLIDE_FROM_LEFT
            Direction.RIGHT_TO_LEFT -> ChangeAnimation.SLIDE_FROM_RIGHT
            Direction.INIT -> ChangeAnimation.FADE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra key must match the one the confirm dialog writes, and the cast throws if the extra
        // holds another type.
        if (resultCode == Activity.RESULT_OK && requestCode == ConfirmCityDialogActivity.REQUEST_CODE && data != null) {
            val result = data.getSerializableExtra("ConfirmCityDialogActivity.result_key") as ConfirmCityDialogActivity.Result
            // The when is used as an expression, so the compiler requires a branch for every
            // Result subtype and needs no else.
            when (result) {
                is ConfirmCityDialogActivity.Result.PredictedCityConfirmed -> {
                    presenter.onUsePredictedCitySelected(
                        currentCity = result.currentCity,
                        predictedCity = result.predictedCity
                    )
                    // After a predicted city is accepted, the activity is reopened on the feed tab
                    // with a forced change, so the feed fragment is replaced rather than
                    // reattached.
                    startActivity(getIntentClearTop(context = this, menuTab = R.id.tab_feed, isForceChange = true))
                }
                is ConfirmCityDialogActivity.Result.CurrentCityConfirmed -> {
                    presenter.onUseCurrentCitySelected(
                        currentCity = result.currentCity,
                        predictedCity = result.predictedCity
                    )
                }
            }.consume()
        }
    }

    /**
     * Back is not handled here; the platform's default back runs only from performBackButton.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_x)
        // Lets content lay out behind the status bar; the layout itself has to handle the insets.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        bottomNavigationLayout.initCallbacks { currentTabId, newTabId, direction, tabBundle, isForceChange ->
            changeMainFragment(currentTabId, newTabId, direction, tabBundle, isForceChange)
        }
        // Clearing the tint shows icons in their own colours, so the avatar bitmap set on the
        // profile item is not recoloured.
        bottomNavigationLayout.navigationView.itemIconTintList = null

        // The intent is handled only on first creation; after recreation the restored fragments
        // are kept, and the same extras are not applied a second time.
        if (savedInstanceState == null) {
            presenter.handleIntentData(getIntentData(intent, bottomNavigationLayout.selectedItemId))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // The tab default comes from the tab selected now, so an intent without a tab extra
            // keeps the user where they are.
            presenter.handleIntentData(getIntentData(intent, bottomNavigationLayout.selectedItemId))
        }
        // This replaces the stored intent, so later calls to getIntent see the newest extras.
        setIntent(intent)
    }

    override fun onRetryClicked() {
        presenter.onRetryClicked()
    }

    /**
     * Back on any tab except the feed goes to the feed; back on the feed falls through to the
     * default handling, which finishes the activity.
     */
    override fun performBackButton() {
        if (bottomNavigationLayout.selectedItemId != R.id.tab_feed) {
            bottomNavigationLayout.selectMenuTab(
                menuTab = R.id.tab_feed,
                menuTabData = null,
                forceChange = false
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun setCurrentTab(menuTab: Int, menuTabData: Bundle?, forceChange: Boolean) {
        bottomNavigationLayout.selectMenuTab(
            menuTab = menuTab,
            menuTabData = menuTabData,
            forceChange = forceChange
        )
    }

    override fun showChangeCityDialog(currentCity: City, predictedCity: City) {
        startActivityForResult(
            ConfirmCityDialogActivity.newIntent(
                context = this,
                currentCity = currentCity,
                predictedCity = predictedCity
            ),
            ConfirmCityDialogActivity.REQUEST_CODE
        )
    }

    override fun showError(message: String) {
        showErrorSnack2(this, message)
    }

    override fun showErrorWithRetry(message: String) {
        // The tag check stops a second retry dialog from being stacked while one is still shown.
        if (supportFragmentManager.findFragmentByTag("ShowErrorWithRetryDialog") == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    ErrorRetryDialog.newInstance(
                        title = getString(R.string.error_title),
                        text = message
                    ),
                    "ShowErrorWithRetryDialog"
                )
                .commit()
        }
    }

    override fun showUserAvatar(avatarUrl: Url?) {
        // A null url or value leaves the icon unchanged; only showUserAvatarStub puts the
        // placeholder back.
        avatarUrl?.value?.let(::loadNavigationProfileImage)
    }

    override fun showUserAvatarStub() {
        showNavigationProfileStub()
    }

    override fun switchToCheckInScreen(
        organizationInfo: OrganizationCheckInInfo,
        prepayNumber: TableNumber?,
        restrictedVisit: MilaLia?
    ) {
        // An active visit is resumed: its order is updated (the factory's updateOrder).
        val intent = createIntentWithDefaults(this, organizationInfo, true, prepayNumber, restrictedVisit)
        startActivity(intent)
    }

    override fun switchToCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.newIntent(this, params))
    }

    override fun switchToLoginScreen() {
        startActivity(Router.getEnterPhoneScreenIntent(this))
        // Finishing removes this activity, so back from the login screen does not return here.
        finish()
    }

    override fun switchToSearchScreen(params: SearchParamsData) {
        // Targets this same activity: the search params go as tab data and reach the presenter
        // through onCreate or onNewIntent.
        startActivity(getIntentClearTop(this, R.id.tab_search, SearchFragment.produceSearchParamsBundle(params)))
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(this, params))
    }

    companion object {

        private const val TAG = "MainActivity"

        /**
         * Keys carry the TAG prefix, so they do not clash with extras that other components put on
         * the same intent.
         */
        private const val KEY_MENU_TAB = "$TAG.state"
        private const val KEY_MENU_TAB_DATA = "$TAG.menu_tab_data"
        private const val KEY_ERROR_MESSAGE = "$TAG.error_message"
        private const val KEY_IS_FORCE_CHANGE = "$TAG.is_force_change"

        fun getIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /**
         * Clears the whole task and starts this activity as a new task root, leaving no screen
         * behind it.
         */
        fun getIntentClearTask(context: Context, menuTab: Int = R.id.tab_feed, menuTabData: Bundle? = null, isForceChange: Boolean = false): Intent {
            return getIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(KEY_MENU_TAB, menuTab)
                putExtra(KEY_MENU_TAB_DATA, menuTabData)
                putExtra(KEY_IS_FORCE_CHANGE, isForceChange)
            }
        }

        /**
         * Removes any activities above an existing instance in the task; the tab extras then
         * select the tab.
         */
        fun getIntentClearTop(context: Context, menuTab: Int = R.id.tab_feed, menuTabData: Bundle? = null, isForceChange: Boolean = false): Intent {
            return getIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(KEY_MENU_TAB, menuTab)
                putExtra(KEY_MENU_TAB_DATA, menuTabData)
                putExtra(KEY_IS_FORCE_CHANGE, isForceChange)
            }
        }

        /**
         * Carries only the error message, so the tab shown is the one selected now.
         */
        fun getIntentWithErrorMessage(context: Context, message: String): Intent {
            return getIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(KEY_ERROR_MESSAGE, message)
            }
        }
    }
}
