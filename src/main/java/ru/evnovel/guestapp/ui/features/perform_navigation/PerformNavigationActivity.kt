/*
 * Resolves the action to start from and keeps a loader on screen while the presenter decides where
 * to go. onCreate reads an ExternalAction from the intent, builds the perform-navigation component
 * with it and injects the presenter before super.onCreate. The presenter reports failures through
 * showErrorWithRetry, which opens a retry dialog. That dialog's retry click comes back through
 * onRetryClicked to the presenter. Callers build the launch intent with getIntent, which can carry
 * an action as a serializable extra.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.StartData
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import errordialog.ErrorRetryDialog
import ru.evnovel.guestapp.presentation.router.navigator.AppActivityNavigator
import ru.evnovel.guestapp.ui.view.LoaderView
import ru.platius.mobile.R
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import app.di.AppComponentProvider
import logging.Logger

class PerformNavigationActivity : BaseActivity(), PerformNavigationView, ErrorRetryDialog.RetryListener {

    override val navigator: SupportAppNavigator = AppActivityNavigator(this, -1)

    lateinit var presenter: PerformNavigationPresenter

    /**
     * The presenter binder calls this to hand the MVP delegate the instance that onCreate's
     * injection put into the presenter field.
     */
    fun providePresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        val externalAction = getExternalAction()
        // The perform-navigation component is built from the incoming action and must inject the presenter
        // before super.onCreate, which binds presenters and reads the presenter field.
        AppComponentProvider.get().getPerformNavigationComponent(StartData(externalAction)).inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_perform_navigation)
        findViewById<LoaderView>(R.id.loader).startAnimation()
    }

    override fun onRetryClicked() {
        presenter.onRetryClicked()
    }

    override fun showErrorWithRetry(message: String) {
        val title = getString(R.string.error_title)
        val dialog = ErrorRetryDialog.newInstance(title, message)

        with(dialog) {
            // Back press and outside taps cannot close the dialog, so the user leaves it through
            // its own buttons.
            isCancelable = false
            show(supportFragmentManager, "ShowErrorWithRetryDialog")
        }

    }

    private fun getExternalAction(): ExternalAction? {
        Logger.tag(TAG).log(intent.toString())
        val uri = intent.data
        val deeplinkAction = EvnovelDeepLinkConverter.fromUri(uri, getString(R.string.app_scheme))
        // A deep link parsed from the intent data takes priority. The serializable extra is read
        // only when the converter returns null, and a missing extra or one of another type gives
        // null.
        return deeplinkAction ?: intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction?
    }

    companion object {
        private const val TAG = "PerformNavigationActivity"
        private const val KEY_EXTERNAL_ACTION = "PerformNavigationActivity.EXTERNAL_ACTION"

        fun getIntent(
            context: Context,
            externalAction: ExternalAction? = null
        ): Intent {
            val intent = Intent(context, PerformNavigationActivity::class.java)
            // A plain launch carries no extra, so getExternalAction falls back to null unless the
            // intent data holds a deep link.
            externalAction?.let { intent.putExtra(KEY_EXTERNAL_ACTION, externalAction) }
            return intent
        }
    }
}
