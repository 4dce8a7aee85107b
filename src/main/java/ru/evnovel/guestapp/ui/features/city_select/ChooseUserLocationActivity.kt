/*
 * Hosts manual city selection as screens placed in user_location_container by a Cicerone
 * navigator. onCreate builds the dependency graph from the intent extras, then sets the layout and
 * attaches the navigator to the holder. A back press from the root screen marks the result as
 * cancelled for the caller.
 */
package ru.evnovel.guestapp.ui.features.city_select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di.AppComponentProvider
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationNavigator
import ru.evnovel.guestapp.presentation.view.city_select.ChooseUserLocationView
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.guestapp.utils.androidLazy
import ru.terrakok.cicerone.android.support.SupportAppNavigator

class ChooseUserLocationActivity : BaseActivity(), ChooseUserLocationView {

    companion object {
        private const val TAG = "ChooseUserLocationActivity"

        /**
         * changeCityMode is always written and defaults to false, while the external action is
         * stored only when it is non-null.
         */
        fun getIntent(
            context: Context,
            externalAction: ExternalAction?,
            changeCityMode: Boolean = false
        ): Intent {
            val intent = Intent(context, ChooseUserLocationActivity::class.java)

            externalAction?.also {
                intent.putExtra(KEY_EXTERNAL_ACTION, externalAction)
            }

            intent.putExtra(KEY_CHANGE_CITY_MODE, changeCityMode)

            return intent
        }

        private const val KEY_EXTERNAL_ACTION = "$TAG.EXTERNAL_ACTION"

        private const val KEY_CHANGE_CITY_MODE = "$TAG.CHANGE_CITY_MODE"
    }

    /**
     * Places screens into user_location_container; it is attached to the navigator holder in
     * onCreate.
     */
    override val navigator: SupportAppNavigator by androidLazy { UserLocationNavigator(this, R.id.user_location_container) }

    @InjectPresenter
    internal lateinit var presenter: ChooseUserLocationPresenter

    @ProvidePresenter
    fun providePresenter() = presenter

    /**
     * With an empty back stack the back press leaves the activity, so RESULT_CANCELED is set
     * first. When entries exist, back only pops a fragment and the result stays unchanged.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            setResult(Activity.RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponentProvider.get().getUserLocationComponent(userLocationData = getIntentData()).inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_selection)
        // Attached after setContentView so the container view exists. If get() returns null, no
        // navigator is attached.
        navigatorHolder.get()?.setNavigator(navigator)
    }

    /**
     * When the extras are missing, the action falls back to null and isChangeCityMode falls back
     * to false.
     */
    private fun getIntentData(): UserLocationData {
        return UserLocationData(
            externalAction = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction,
            isChangeCityMode = intent.getBooleanExtra(KEY_CHANGE_CITY_MODE, false)
        )
    }
}
