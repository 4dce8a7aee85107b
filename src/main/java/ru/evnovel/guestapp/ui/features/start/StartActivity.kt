/*
 * Starts the app: before super.onCreate it builds a start component from the action in its intent
 * and takes the presenter from it, then tells the presenter whether the launch is fresh or
 * restored and shows a looping loader. Through StartView the presenter either stops the loader and
 * opens a retry dialog or restarts the loader, and the dialog's retry button comes back through
 * onRetryClicked to the presenter.
 */
package ru.evnovel.guestapp.ui.features.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di.AppComponentProvider
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.StartData
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import errordialog.ErrorRetryDialog
import ru.evnovel.guestapp.presentation.router.navigator.AppActivityNavigator
import ru.evnovel.guestapp.ui.view.LoaderView
import ru.platius.mobile.R
import ru.terrakok.cicerone.android.support.SupportAppNavigator

/**
 * The launcher. Links, pushes and NFC tags arrive here as an [ExternalAction] (see [getIntent]);
 * [StartPresenter] routes on: app deprecated, onboarding, sign-in, agreements, city, then the action
 * or the main screen.
 */
class StartActivity : BaseActivity(), StartView, ErrorRetryDialog.RetryListener {

    /**
     * Request code -1 is handed to the navigator for every screen opened from here.
     */
    override val navigator: SupportAppNavigator = AppActivityNavigator(this, -1)

    @InjectPresenter
    lateinit var presenter: StartPresenter

    /**
     * Returns the injected instance, so the binder keeps the Dagger-built presenter.
     */
    @ProvidePresenter
    fun providePresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // as? gives null both when the extra is absent and when it holds another type, so
        // StartData may carry a null action.
        val externalAction = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction
        // The start component is built from the incoming action and injects the presenter before
        // super.onCreate, where Moxy binds it.
        AppComponentProvider.get().getStartComponent(StartData(externalAction)).inject(this)

        super.onCreate(savedInstanceState)

        // True whenever a saved Bundle exists, which covers rotation as well as a restore after
        // the process was stopped.
        presenter.onChangeLaunchState(processRestored = savedInstanceState != null)
        setContentView(R.layout.activity_start)
        // The loader is looked up by id on each use rather than kept in a field, so every call
        // acts on the current layout.
        findViewById<LoaderView>(R.id.start_loader).startAnimation()
    }

    /**
     * ErrorRetryDialog calls this as its RetryListener; the presenter decides what to try again.
     */
    override fun onRetryClicked() {
        presenter.onRetryClicked()
    }

    override fun showErrorWithRetry(message: String) {
        findViewById<LoaderView>(R.id.start_loader).stopAnimation()
        val dialog = ErrorRetryDialog.newInstance(getString(R.string.error_title), message)
        // Not cancelable, so the only way out is the retry callback.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, ERROR_DIALOG_TAG)
    }

    override fun showContent() {
        // Restarts the animation that showErrorWithRetry stopped.
        findViewById<LoaderView>(R.id.start_loader).startAnimation()
    }

    companion object {
        private const val KEY_EXTERNAL_ACTION = "StartActivity.EXTERNAL_ACTION"
        private const val ERROR_DIALOG_TAG = "ShowErrorWithRetryDialog"

        /**
         * The extra is left out when no action is given; the start route then ends on the main
         * screen.
         */
        fun getIntent(context: Context, externalAction: ExternalAction? = null): Intent {
            val intent = Intent(context, StartActivity::class.java)
            // A null action adds no extra, which onCreate reads back as null.
            externalAction?.let { intent.putExtra(KEY_EXTERNAL_ACTION, it) }
            return intent
        }

        /**
         * A fresh start in a new task (the old task is cleared); used from the application context.
         */
        fun getIntentRelaunch(context: Context, externalAction: ExternalAction?): Intent =
            getIntent(context, externalAction).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
