/*
 * Shows a web page picked by an InformationUrlType from the intent, with the title, URL and
 * visible state set through the InformationView methods. The WebViewClient hands PDF, DOCX and
 * mailto links to the presenter instead of loading them. It also moves a StateViewGroup between
 * loading, content and stub. isLoading ties these together: showLoading sets it, while showContent
 * and showStub clear it. Hardware back goes to the presenter while the WebView has history.
 */
package com.redmadrobot.plazius.ui.activity.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import app.styleable.BuildConfig
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.rx2.makeVisible
import app.rx2.openUri
import app.rx2.sendEmail
import app.rx2.showErrorSnackbar
import profile.InformationPresenter2
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R
import app.screen.InformationView
import information.InformationUrlItem

class InformationActivity : BaseActivity(), InformationView {

    companion object {
        fun createIntent(context: Context, informationTypeKey: InformationUrlItem.InformationUrlType) =
            Intent(context, InformationActivity::class.java)
                .apply {
                    // The type is stored under this key and read back by informationTypeKey with
                    // the same string, so the two must change together.
                    putExtra("InformationActivity.information_url_type", informationTypeKey)
                }
    }

    private val informationTypeKey by lazy {
        // Resolved on first use, in providePresenter. Without extras the !! throws, and a missing
        // or differently typed value fails the cast.
        intent.extras!!["InformationActivity.information_url_type"] as InformationUrlItem.InformationUrlType
    }

    lateinit var presenter: InformationPresenter2

    /**
     * True only between showLoading and the next showContent or showStub. onPageFinished checks
     * it, so a stub shown for a failed load is not replaced by content when that page finishes.
     */
    private var isLoading = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_information_old)
        initToolbar()
        findViewById<Button>(R.id.button_reload)
            .setOnClickListener { presenter.onReloadButtonClicked() }
    }

    /**
     * Only the back key's down event is intercepted and consumed, and only while the WebView has
     * history; everything else falls to the base handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null
            && event.action == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK
            && findViewById<WebView>(R.id.web_view).canGoBack()
        ) {
            presenter.onBackButtonClicked()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initToolbar() {
        // The toolbar icon calls onBackPressed directly, so unlike the hardware key it leaves
        // without stepping through page history.
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
            .apply { makeVisible() }
            .also { it.setOnClickListener { onBackPressed() } }
    }

    override fun applyToolbarTitle(title: String) {
        findViewById<TextView>(R.id.view_toolbar_title).text = title
    }

    override fun close() {
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWebView(url: String) {
        findViewById<WebView>(R.id.web_view).apply {
            // The client is attached before loadUrl so its link handling and state callbacks also
            // cover the first page.
            webViewClient = UrlWebViewClient()
            settings.useWideViewPort = true
            settings.javaScriptEnabled = true
            loadUrl(url)
        }
    }

    override fun navigateBack() {
        showContent()
        findViewById<WebView>(R.id.web_view).goBack()
    }

    override fun openUriViewActivity(uri: Uri, errorMessage: Int) {
        openUri(uri) {
            // The lambda reports errorMessage. BuildConfig.X_BUILD picks between showErrorSnack
            // with the resource id and showErrorSnackbar with the resolved text, the same split
            // used in sendEmail and showError.
            if (BuildConfig.X_BUILD)
                showErrorSnack(this, errorMessage)
            else
                showErrorSnackbar(getString(errorMessage))
        }
    }

    override fun reloadWebView() {
        // Setting isLoading first lets onPageFinished switch back to content when the reload
        // completes.
        showLoading()
        findViewById<WebView>(R.id.web_view).reload()
    }

    override fun sendEmail(email: String, subject: String, body: String, cc: String, errorMessage: Int) {
        sendEmail(this, email, subject, body, cc) {
            if (BuildConfig.X_BUILD)
                showErrorSnack(this, errorMessage)
            else
                showErrorSnackbar(getString(errorMessage))
        }
    }

    fun showContent() {
        findViewById<StateViewGroup>(R.id.state_view_group).showContent()
        isLoading = false
    }

    override fun showError(message: Int) {
        if (BuildConfig.X_BUILD)
            showErrorSnack(this, message)
        else
            showErrorSnackbar(getString(message))
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(R.id.state_view_group).showLoading()
        isLoading = true
    }

    override fun showStub() {
        findViewById<StateViewGroup>(R.id.state_view_group).showStub()
        isLoading = false
    }

    fun providePresenter() = InformationPresenter2(informationTypeKey)

    inner class UrlWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                when {
                    MimeTypeMap.getFileExtensionFromUrl(url) == "pdf"     -> {
                        presenter.onPDFRefClick(url)
                    }
                    MimeTypeMap.getFileExtensionFromUrl(url) == "docx"    -> {
                        presenter.onDocXRefClick(url)
                    }
                    url.startsWith("mailto:") -> presenter.onMailToRefClick(
                        url
                    )
                    else                                                    -> {
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                }
                // Returning true stops the WebView from loading a link the presenter has taken
                // over; links in the else branch get the base result and load normally.
                return true
            }
            // url is null here: the String overload is meant.
            return super.shouldOverrideUrlLoading(view, url as String?)
        }

        // Certificate errors are handled by the default behaviour in every environment
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
            if (BuildConfig.PRODUCTION_URL) {
                super.onReceivedSslError(view, handler, sslError)
            } else {
                super.onReceivedSslError(view, handler, sslError)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (isLoading) showContent()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            request?.let {
                // Only main-frame failures show the stub; a failed image or script leaves the page
                // visible.
                if (request.isForMainFrame) showStub()
            }
        }
    }
}
