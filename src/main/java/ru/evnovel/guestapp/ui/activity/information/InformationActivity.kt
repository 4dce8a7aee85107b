/*
 * Shows an information page in a WebView and connects it to InformationPresenter, which the Moxy
 * binder creates from the page type passed in the intent. The InformationView methods let the
 * presenter set the title, give the URL to initWebView, reload, step back, open links and send
 * mail. InfoWebClient sends pdf, docx and mailto links to the presenter. Its page-finish and
 * main-frame error callbacks switch stateView between loading, content and stub, with isLoading
 * recording whether a load is pending.
 */
package ru.evnovel.guestapp.ui.activity.information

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
import app.rx2.applyWindowInsets
import app.rx2.openInApp
import app.rx2.sendMessageByEmail
import app.screen.InformationView
import app.styleable.BuildConfig
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import information.InformationUrlItem
import kotlinx.android.synthetic.main.activity_information.*
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter
import ru.platius.mobile.R

class InformationActivity : BaseActivity(), InformationView {

    companion object {
        private const val KEY_INFORMATION_URL_TYPE = "InformationActivity.information_url_type"

        private const val TAG = "InformationActivity"

        /**
         * Stores the page type under KEY_INFORMATION_URL_TYPE; informationTypeKey reads it back
         * with a force-unwrap, so the activity must be started with this intent.
         */
        fun getIntent(context: Context, informationTypeKey: InformationUrlItem.InformationUrlType): Intent {
            val intent = Intent(context, InformationActivity::class.java)
            intent.putExtra(KEY_INFORMATION_URL_TYPE, informationTypeKey)
            return intent
        }
    }

    internal lateinit var presenter: InformationPresenter

    /**
     * True from showLoading until the next showContent or showStub. onPageFinished checks it, so a
     * finished load shows content only when a load was pending, and a stub that already cleared
     * the flag stays visible.
     */
    private var isLoading: Boolean = false

    /**
     * Read lazily on first use, when providePresenter builds the presenter; the !! throws if the
     * intent has no extras, and the cast throws if the stored value is not an InformationUrlType.
     */
    private val informationTypeKey: InformationUrlItem.InformationUrlType by lazy { intent.extras!!.get(KEY_INFORMATION_URL_TYPE) as InformationUrlItem.InformationUrlType }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information)
        initToolbar()
        buttonReload.setOnClickListener { presenter.onReloadButtonClicked() }
    }

    override fun applyToolbarTitle(title: String) {
        toolbarCenterLabel.text = title
    }

    override fun close() {
        finish()
    }

    internal fun providePresenter(): InformationPresenter {
        return InformationPresenter(informationTypeKey)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initWebView(url: String) {
        // The client is set before loadUrl so the first load's link, finish and error callbacks
        // already go through InfoWebClient.
        webView.webViewClient = InfoWebClient()
        webView.settings.useWideViewPort = true
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
    }

    override fun navigateBack() {
        // Shows content first so a stub or loading state left by the current page does not hide
        // the page being returned to.
        showContent()
        webView.goBack()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //Handle back button pressed
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            // Back is consumed only when the WebView has history, and the presenter decides what
            // happens next; otherwise the default key handling runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                presenter.onBackButtonClicked()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun openUriViewActivity(uri: Uri, errorMessage: Int) {
        // The lambda shows errorMessage as a snack; openInApp decides when it is called.
        openInApp(uri) { showErrorSnack(this, errorMessage) }
    }

    override fun reloadWebView() {
        // Loading is shown before the reload so that onPageFinished, seeing isLoading, switches
        // back to content.
        showLoading()
        webView.reload()
    }

    override fun sendEmail(email: String, subject: String, body: String, cc: String, errorMessage: Int) {
        sendMessageByEmail(email, subject, body, cc) { showErrorSnack(this, errorMessage) }
    }

    private fun initToolbar() {
        view_toolbar_left_icon.applyWindowInsets()
        // Calling onBackPressed directly bypasses onKeyDown, so the toolbar icon leaves without
        // stepping back through the WebView history.
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
    }

    fun showContent() {
        stateView.showContent()
        isLoading = false
    }

    override fun showError(errorMessage: Int) {
        showErrorSnack(this, errorMessage)
    }

    override fun showLoading() {
        stateView.showLoading()
        isLoading = true
    }

    override fun showStub() {
        stateView.showStub()
        isLoading = false
    }

    inner class InfoWebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returns true when the presenter takes the link, so the WebView does not load it. For
            // other URLs the return inside let, which is inline, exits the whole method with the
            // default result, and a null url also gets the default. A URL ending in .pdf, for
            // example, goes to onPDFRefClick, and the page stays where it is.
            return url?.let {
                when {
                    MimeTypeMap.getFileExtensionFromUrl(it) == "pdf" -> presenter.onPDFRefClick(it)

                    MimeTypeMap.getFileExtensionFromUrl(it) == "docx" -> presenter.onDocXRefClick(it)

                    it.startsWith("mailto:") -> presenter.onMailToRefClick(it)

                    else -> {
                        return super.shouldOverrideUrlLoading(view, it)
                    }
                }
                true

            } ?: super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (isLoading) {
                showContent()
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only main-frame failures switch to the stub; a failed image or script request leaves
            // the page shown.
            if (request?.isForMainFrame == true) {
                showStub()
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Certificate errors are handled by the default behaviour in every environment
            if (BuildConfig.PRODUCTION_URL) {
                super.onReceivedSslError(view, handler, error)
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }
}
