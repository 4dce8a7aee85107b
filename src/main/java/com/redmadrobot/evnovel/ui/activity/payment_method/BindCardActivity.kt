/*
 * Runs a card-binding flow in a WebView under the control of a BindCardPresenter, which is built
 * from a required screen-source extra and an optional organization id. The presenter calls loadUrl
 * with a start URL, a result URL and an optional POST body. WebBindCardClient then reports page
 * starts, page finishes and main-frame errors back to the presenter. When a navigation to a URL
 * containing the result URL finishes loading, the client calls onBindingResultUrl.
 * BuildConfig.X_BUILD selects which snackbar helper shows errors. Success shows a toast, sets
 * RESULT_OK and finishes.
 */
package com.redmadrobot.evnovel.ui.activity.payment_method

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.bindcard.BindCardPresenter
import app.checkin.view.CheckInView
import logging.Logger
import app.rx2.applyRipple
import app.rx2.showErrorSnackbar
import app.rx2.showInfoSnack2
import app.styleable.BuildConfig
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R

class BindCardActivity : BaseActivity(), CheckInView {
    /**
     * This must be assigned before onCreate wires the error-bar action and before any view
     * callback or back press arrives.
     */
    lateinit var bindCardPresenter: BindCardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bind_card)
        initToolbar()
        // Retrying from the error bar asks the presenter to query the binding status again rather
        // than reload the page.
        findViewById<Button>(R.id.c_error_bar_action).setOnClickListener {
            bindCardPresenter.refreshBindCardStatus()
        }
    }

    private fun initToolbar() {
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).run {
            applyRipple()
            setOnClickListener { onBackPressed() }
        }
        findViewById<TextView>(R.id.c_bonus_card_bind_card_toolbar_text).text =
            getText(R.string.payment_bind_card_title)
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(R.id.c_state_view).showLoading()
    }

    /**
     * Both branches show the same message, and their retry action asks the presenter to query the
     * binding status again.
     */
    override fun showErrorWithBindRetry() {
        if (BuildConfig.X_BUILD) {
            showErrorSnack(
                this,
                getString(R.string.payment_bind_card_error_web_card_link_message),
                duration = 0L
            ) {
                bindCardPresenter.refreshBindCardStatus()
            }
        } else {
            showErrorInternalIndefinite(
                getString(R.string.payment_bind_card_error_web_card_link_message),
                containerId = R.id.c_root,
                actionText = R.string.error_action_retry
            ) {
                bindCardPresenter.refreshBindCardStatus()
            }
        }
    }

    /**
     * Unlike showErrorWithBindRetry, the retry here passes the captured result URL back to the
     * presenter so the result check is repeated.
     */
    override fun showErrorWithCheckRetry(resultUrl: String) {
        if (BuildConfig.X_BUILD) {
            showErrorSnack(
                this,
                getString(R.string.payment_bind_card_error_web_card_link_message),
                duration = 0L
            ) {
                bindCardPresenter.onBindingResultUrl(resultUrl)
            }
        } else {
            showErrorInternalIndefinite(
                getString(R.string.payment_bind_card_error_web_card_link_message),
                containerId = R.id.c_root,
                actionText = R.string.error_action_retry
            ) {
                bindCardPresenter.onBindingResultUrl(resultUrl)
            }
        }
    }

    override fun showContent() {
        findViewById<StateViewGroup>(R.id.c_state_view).showContent()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(R.id.c_state_view).showStub()
    }

    /**
     * In the X_BUILD branch the message also goes into the error bar text, whose action was wired
     * in onCreate to refresh the status.
     */
    override fun showError(message: String) {
        if (BuildConfig.X_BUILD) {
            showInfoSnack2(this, message
            )
            findViewById<TextView>(R.id.c_error_bar_message).text = message
        }else {
            showErrorSnackbar(message, R.id.c_root)
        }
    }

    override fun showSuccessMessageAndClose() {
        Toast.makeText(this, getString(R.string.profile_message_card_bound_success), Toast.LENGTH_SHORT).show()
        // The caller can tell success apart from a back press, which leaves the default
        // RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The screen source is asserted non-null, which always holds for intents from createIntent.
     * The organization id may be null.
     */
    fun createPresenter(): BindCardPresenter =
        BindCardPresenter(
            intent.getStringExtra(KEY_ACTIVITY_SCREEN_SOURCE)!!,
            intent.getStringExtra(KEY_ACTIVITY_ORGANIZATION_ID)
        )

    /**
     * The presenter is told before super finishes the activity.
     */
    override fun onBackPressed() {
        bindCardPresenter.onBackPressed()
        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadUrl(startUrl: String, resultUrl: String, postData: ByteArray?) {
        // A new client is installed on each call, so the redirect flag starts false for every
        // flow.
        findViewById<WebView>(R.id.c_web_view_web_card).webViewClient = WebBindCardClient(
            redirectUrl = resultUrl,
            onWebViewBindCardSuccess = { bindCardPresenter.onBindingResultUrl(resultUrl) },
            showLoading = bindCardPresenter::onBindingStarted,
            hideLoading = bindCardPresenter::displayContent,
            onError = bindCardPresenter::onStartBindingFailed
        )
        with(findViewById<WebView>(R.id.c_web_view_web_card).settings) {
            javaScriptEnabled = true
            loadWithOverviewMode = true

            // Mixed content is allowed only when PRODUCTION_URL is false.
            if (!BuildConfig.PRODUCTION_URL) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        // The content state is shown before loading so the WebView is visible. The client's first
        // onPageStarted then moves the presenter into its loading state.
        findViewById<StateViewGroup>(R.id.c_state_view).showContent()
        // A non-null body is sent as a POST to startUrl, and otherwise a plain GET is made.
        if (postData != null) {
            findViewById<WebView>(R.id.c_web_view_web_card).postUrl(startUrl, postData)
        } else {
            findViewById<WebView>(R.id.c_web_view_web_card).loadUrl(startUrl)
        }
    }

    private class WebBindCardClient(
        private val redirectUrl: String,
        private val onWebViewBindCardSuccess: () -> Unit,
        private val showLoading: () -> Unit,
        private val hideLoading: () -> Unit,
        private val onError: () -> Unit
    ) : WebViewClient() {

        /**
         * Set when a navigation to the result URL is allowed, and read and cleared at the next
         * onPageFinished.
         */
        private var redirectMatched = false

        /**
         * The match is a case-insensitive substring test, so a result URL followed by a query
         * string still matches. Both branches return false by default and let the WebView load, so
         * the only difference is the flag.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if (url?.contains(redirectUrl, ignoreCase = true) == true) {
                redirectMatched = true
                false // Allow WebView to load url
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            Logger.withTag("BindCardActivity").info(url)
            showLoading()
        }

        /**
         * The flag is cleared after every finish, so success fires once per matched navigation.
         * Pages that finish without a match only hide loading.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            hideLoading()

            if (redirectMatched) {
                onWebViewBindCardSuccess()
            }
            redirectMatched = false
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Errors for images, scripts and other subresources are ignored, and only main-frame
            // failures reach the presenter.
            if (request?.isForMainFrame == true) {
                onError()
            }

            super.onReceivedError(view, request, error)
        }

        /**
         * This only delegates to the default handling, which cancels the load.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    companion object {
        private const val KEY_ACTIVITY_ORGANIZATION_ID = "BindCardActivity.organization_id"

        private const val KEY_ACTIVITY_SCREEN_SOURCE = "BindCardActivity.SCREEN_SOURCE"

        /**
         * When organizationId is left as null, the extra is stored as null and reaches the
         * presenter as null.
         */
        fun createIntent(context: Context, screenSource: String, organizationId: String? = null): Intent =
            Intent(context, BindCardActivity::class.java).apply {
                putExtra(KEY_ACTIVITY_ORGANIZATION_ID, organizationId)
                putExtra(KEY_ACTIVITY_SCREEN_SOURCE, screenSource)
            }
    }
}
