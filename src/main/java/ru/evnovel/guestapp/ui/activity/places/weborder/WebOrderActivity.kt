/*
 * Hosts a web-based ordering flow in a WebView, driven by a WebOrderPresenter that the presenters
 * binder assigns using providePresenter, which reads the organization id and order type that
 * getIntent puts in the extras. When the presenter delivers a WebOrderInitResult, showContent
 * configures the WebView, installs a client that intercepts the cancel URL, and adds a JavaScript
 * bridge whose callbacks are posted to the main thread and forwarded to the presenter. Payment is
 * handed to CheckActivity, and only a successful result is reported back. Exit buttons and back
 * presses go through the presenter, which can ask for the exit confirmation dialog.
 */
package ru.evnovel.guestapp.ui.activity.places.weborder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity

import app.styleable.BuildConfig
import app.checkout2.CheckParams
import app.tabs.BottomTab
import app.rx2.applyStatusBarColor
import app.rx2.getColorRes
import app.rx2.showDialogFragment
import app.rx2.showErrorSnackbar

import kotlinx.android.synthetic.main.activity_weborder.*

import ru.platius.mobile.R

import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter
import ru.evnovel.guestapp.presentation.view.weborder.WebOrderView

class WebOrderActivity : BaseActivity(), WebOrderView, ExitWebOrderDialog.ExitWebOrderDialogListener {

    //region LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weborder)

        applyStatusBarColor(false) { getColorRes(R.color.transparent) }

        exitButton.setOnClickListener { presenter.onExitClicked() }
        reloadButton.setOnClickListener { presenter.reload() }
    }
    //endregion

    //region INJECT PRESENTER
    // assigned by the presenters binder
    internal lateinit var presenter: WebOrderPresenter

    fun providePresenter(): WebOrderPresenter {
        // Both extras must be present with these types, or the casts throw; getIntent always
        // writes both, and a String can be read back this way because it is Serializable.
        val organizationId = intent.getSerializableExtra(KEY_ORGANIZATION_ID) as String
        val orderType = intent.getSerializableExtra(WEB_ORDER_TYPE) as WebOrderType

        return WebOrderPresenter(organizationId, orderType)
    }
    //endregion

    //region WEB ORDER VIEW
    override fun clearDataAndSwitchToMainScreen() {
        // Runs script in the current page to wipe its localStorage, which showContent enabled
        // through DOM storage, before the activity leaves.
        webView.loadUrl("javascript:localStorage.clear()")
        // The clear-top intent returns to the main screen on the Places tab.
        startActivity(Router.getMainScreenClearTopIntent(this, BottomTab.PLACES))
        finish()
    }

    override fun close() { finish() }
    override fun hideLoading() { stateViewGroup.showContent() }
    //endregion

    //region ACTIVITY RESULT (Callback from CheckActivity)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the payment screen started in switchToPaymentScreen
        // reaches the presenter; cancelled results are ignored.
        if (requestCode == REQUEST_CODE_PAYMENT_SCREEN && resultCode == RESULT_OK) {
            presenter.onPaymentCompleted()
        }
    }
    //endregion

    //region BACK PRESSED
    override fun onBackPressed() {
        // The dialog is found by the tag used in showExitDialog; without it, back never navigates
        // directly and the presenter decides what happens.
        if (supportFragmentManager.findFragmentByTag(ExitWebOrderDialog.TAG) != null) {
            // if exit dialog is showing
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                super.onBackPressed()
            }
        } else {
            presenter.onExitClicked()
        }
    }
    //endregion

    //region EXIT WEB ORDER
    override fun onConfirmLogoutClicked() {
        // The presenter is told before the activity finishes.
        presenter.onLogoutClicked()
        finish()
    }

    override fun showExitDialog() {
        showDialogFragment(this, ExitWebOrderDialog.newInstance(), ExitWebOrderDialog.TAG)
    }
    //endregion

    //region WEB ORDER SHOW CONTENT
    @SuppressLint("SetJavaScriptEnabled")
    override fun showContent(webOrderInitResult: WebOrderInitResult) {
        stateViewGroup.showContent()

        val webSettings = webView.settings
        // All settings and the bridge are applied before loadUrl at the end, so the first page
        // already sees them.
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        // onCancel is finish, so reaching the cancel URL closes the activity without any presenter
        // callback.
        webView.webViewClient = WebOrderWebClient(
            showLoading = presenter::onShowLoading,
            hideLoading = presenter::onHideLoading,
            onCancel = ::finish,
            cancelUrl = webOrderInitResult.cancelUrl
        )
        // Page scripts reach this object as window.mobileApp and can call only its
        // @JavascriptInterface methods.
        webView.addJavascriptInterface(
            WebOrderJavaScriptInterface(
                webOrderSuccessMessageListener = presenter::onWebOrderSuccessMessage,
                webOrderFailureMessageListener = presenter::onWebOrderErrorMessage,
                onWebAction = presenter::onWebAction,
                onWebAnalyticEvent = presenter::onWebAnalyticEvent
            ), JAVASCRIPT_INTERFACE_OBJECT
        )
        webView.loadUrl(webOrderInitResult.webOrderUrl)
    }
    //endregion

    //region SHOW ERROR
    override fun showError(message: String) {
        // In X_BUILD builds the content is replaced by the stub and a snack is shown; otherwise
        // only a snackbar appears over the existing content.
        if (BuildConfig.X_BUILD) {
            stateViewGroup.showStub()
            showErrorSnack(this, message)
        } else {
            showErrorSnackbar(message)
        }
    }

    override fun showErrorAndClose(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Behaves exactly like showError; the stub's reloadButton triggers presenter.reload.
     */
    override fun showErrorWithRetry(message: String) {
        showError(message)
    }
    //endregion

    //region SHOW LOADING AND STUB (View state for state loading/error)
    override fun showLoading() { stateViewGroup.showLoading() }
    override fun showStub() { stateViewGroup.showStub() }
    //endregion

    override fun switchToPaymentScreen(params: CheckParams) {
        // The result returns through onActivityResult under REQUEST_CODE_PAYMENT_SCREEN.
        startActivityForResult(CheckActivity.newIntent(this, params), REQUEST_CODE_PAYMENT_SCREEN)
    }

    //region WEB ORDER WEB CLIENT
    private class WebOrderWebClient constructor(
        val showLoading: () -> Unit,
        val hideLoading: () -> Unit,
        val onCancel: () -> Unit,
        val cancelUrl: String
    ) : WebViewClient() {
        /**
         * Gates both loading callbacks; onPageStarted resets it to false once it has fired.
         */
        private var firstTime = false

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (firstTime) {
                showLoading()
            }
        }

        // loading the cancel url is intercepted and reported instead
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Exact string comparison, so a URL that differs only by query or trailing slash loads
            // normally; returning true stops the WebView from loading it.
            return if (cancelUrl == url) {
                onCancel()
                true
            } else {
                false
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (firstTime) {
                firstTime = false
                hideLoading()
            }
        }
    }
    //endregion

    //region EXTERN JAVA SCRIPTS INTERFACE
    private class WebOrderJavaScriptInterface constructor(
        val webOrderSuccessMessageListener: (message: String?) -> Unit,
        val webOrderFailureMessageListener: (message: String?) -> Unit,
        val onWebAction: (action: String?) -> Unit,
        val onWebAnalyticEvent: (event: String?) -> Unit
    ) {
        /**
         * WebView calls bridge methods on a background thread, so each one posts its listener to
         * the main looper before touching the presenter or UI.
         */
        @JavascriptInterface
        fun preorderSuccess(message: String?) {
            Handler(Looper.getMainLooper()).post { webOrderSuccessMessageListener(message) }
        }

        @JavascriptInterface
        fun preorderError(message: String?) {
            Handler(Looper.getMainLooper()).post { webOrderFailureMessageListener(message) }
        }

        @JavascriptInterface
        fun notify(action: String?) {
            Handler(Looper.getMainLooper()).post { onWebAction(action) }
        }

        @JavascriptInterface
        fun analyticEvent(event: String?) {
            Handler(Looper.getMainLooper()).post { onWebAnalyticEvent(event) }
        }
    }
    //endregion

    companion object {
        private const val TAG = "WebOrderActivity"

        /**
         * Prefixing keys with TAG keeps them distinct from extras used by other screens.
         */
        private const val KEY_ORGANIZATION_ID = "$TAG.organization_id"
        private const val WEB_ORDER_TYPE = "$TAG.web_order_type"
        private const val JAVASCRIPT_INTERFACE_OBJECT = "mobileApp"

        /**
         * Matched in onActivityResult to recognise the payment screen's result.
         */
        private const val REQUEST_CODE_PAYMENT_SCREEN = 992

        fun getIntent(
            context: Context,
            organizationId: String,
            webOrderType: WebOrderType = WebOrderType.PREORDER
        ): Intent {
            // When no type is given, the intent carries WebOrderType.PREORDER.
            return Intent(context, WebOrderActivity::class.java).apply {
                putExtra(KEY_ORGANIZATION_ID, organizationId)
                putExtra(WEB_ORDER_TYPE, webOrderType)
            }
        }
    }
}
