/*
 * Screen where a guest enters a name: each text change and each button tap are passed to
 * EnterNamePresenter, which calls back through the view methods to relabel the button and to
 * switch between content, loading and an error snackbar. An optional ExternalAction taken from the
 * launching intent is handed to the presenter when Moxy creates it.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di.AppComponentProvider
import app.rx2.RxUtils
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_enter_name.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter
import ru.evnovel.guestapp.presentation.view.auth.EnterNameView

class EnterNameActivity : BaseActivity(), EnterNameView {

    @InjectPresenter
    internal lateinit var presenter: EnterNamePresenter

    @ProvidePresenter
    fun providePresenter(): EnterNamePresenter = EnterNamePresenter(externalAction)

    /**
     * Lazy, so the intent is read only on first use; the safe cast gives null when the extra is
     * absent or of another type.
     */
    private val externalAction: ExternalAction? by lazy {
        intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction
    }

    override fun onCreate(state: Bundle?) {
        AppComponentProvider.get().getDeepLinkComponent().inject(this)

        super.onCreate(state)

        setContentView(R.layout.activity_enter_name)
        // Must come after setContentView, because initViews touches the layout's views.
        initViews()
    }

    override fun setButtonToNext() {
        nextButton.text = resources.getString(R.string.enter_name_next)
    }

    override fun setButtonToSkip() {
        nextButton.text = resources.getString(R.string.enter_name_skip)
    }

    override fun showContent() {
        stateView.showContent()
    }

    override fun showError(errorMessage: String) {
        showErrorSnack(activity = this, message = errorMessage)
    }

    override fun showLoading() {
        stateView.showLoading()
    }

    private fun initViews() {
        safeSubscribe {
            // RxBinding's textChanges also emits the current text on subscribe, so the presenter
            // picks the next or skip label from the start.
            RxUtils.subscribeObservable(enter_name_et.textChanges()) { text ->
                presenter.onTextChange(text.toString())
            }
        }

        nextButton.setOnClickListener {
            // The text is read at tap time, so an empty field still reaches the presenter.
            presenter.onButtonClicked(enter_name_et.text.toString())
        }
    }

    companion object {
        private const val TAG = "EnterNameActivity"

        private const val KEY_EXTERNAL_ACTION = "EnterNameActivity.external_action"

        /**
         * @return intent for that [EnterNameActivity]
         */
        fun getIntent(context: Context, externalAction: ExternalAction? = null): Intent {
            return Intent(context, EnterNameActivity::class.java).also {
                // Null is never stored, so the externalAction property reads null for it.
                if (externalAction != null) {
                    it.putExtra(KEY_EXTERNAL_ACTION, externalAction)
                }
            }
        }
    }
}
