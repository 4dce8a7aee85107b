/*
 * Fetches the information URL list, picks the entry whose type matches the constructor key, and
 * either hands a PDF to an outside viewer and closes the screen or loads the URL into the view's
 * web view, with an optional toolbar title. Loading starts when the first view attaches, together
 * with a screen-open analytics event. Failures show an error message and a stub. The isUrlLoaded
 * flag decides whether reload refreshes the page or repeats the fetch. Links tapped in the page go
 * to the docx, PDF and mailto handlers, which open them through the view.
 */
package ru.evnovel.guestapp.presentation.presenter.information

import android.net.MailTo
import android.net.ParseException
import android.net.Uri
import android.webkit.MimeTypeMap
import app.analytics.AnalyticsTracker
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.model.analytics.Events
import app.di.AppComponentProvider
import information.InformationUrlItem
import information.InformationUrlItem as InformationUrlType
import information.toInformationItem
import java.net.UnknownHostException
import javax.inject.Inject
import mvp.BasePresenter
import app.resources2.ResourceManager
import ru.platius.mobile.R
import info.InfoUseCase
import app.rx2.singleIoToMain
import app.rx2.ensureHttpPrefix as tryConvertToUri
import app.screen.InformationView

@InjectViewState
class InformationPresenter(private val informationUrlTypeKey: InformationUrlItem.InformationUrlType)
    : BasePresenter<InformationView>() {

    companion object {
        private const val MIME_EXTENSION_PDF = "pdf"
    }

    @Inject
    internal lateinit var infoUseCase: InfoUseCase

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var resourceManager: ResourceManager

    /**
     * Set only after a successful fetch and never cleared, so once true, reload always refreshes
     * the web view.
     */
    private var isUrlLoaded = false

    init {
        // Injection runs in init, so the injected fields are set before onFirstViewAttach uses
        // them.
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    private fun loadInfoUrl() = safeSubscribe {

        // Entries that toInformationItem maps to null are dropped. If no entry matches the key,
        // first throws NoSuchElementException, which reaches the error handler as the
        // cannot-open-document message.
        val urlsSingle = infoUseCase.loadUrls()
                .map { it.mapNotNull { url -> url.toInformationItem() }.first { it.type == informationUrlTypeKey } }

        urlsSingle.singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe(
                        { processInformationUrlType(it) },
                        { processInformationUrlTypeError(it) }
                )
    }

    private fun processInformationUrlType(urlType: InformationUrlType) {
        isUrlLoaded = true
        // A URL such as ".../rules.pdf" takes this branch. Any other extension, or none, goes to
        // the web view.
        if (MimeTypeMap.getFileExtensionFromUrl(urlType.url) == MIME_EXTENSION_PDF) {
            val uri = Uri.parse(urlType.url)
            viewState.openUriViewActivity(uri, R.string.information_error_cannot_open_pdf)
            // The screen closes here, so the web view is never set up for a PDF.
            viewState.close()
        } else {
            viewState.initWebView(urlType.url)
            if (urlType.hasTitle) {
                viewState.applyToolbarTitle(resourceManager.getString(urlType.titleRes))
            }
        }
    }

    private fun processInformationUrlTypeError(e: Throwable) {
        // Only a failed host lookup counts as a connection error. Every other failure gets the
        // generic document error.
        if (e is UnknownHostException) {
            viewState.showError(R.string.error_server_no_connection_text)
        } else {
            viewState.showError(R.string.information_error_cannot_open_document)
        }
        viewState.showStub()
    }

    fun logScreenOpen() = analytics.logEvent2(Events.FAQ_SCREEN_OPEN)

    fun onBackButtonClicked() {
        viewState.navigateBack()
    }

    fun onDocXRefClick(url: String) {
        val uri = Uri.parse(url)
        viewState.openUriViewActivity(uri, R.string.information_error_cannot_open_docx)
    }

    override fun onFirstViewAttach() {
        loadInfoUrl()
        logScreenOpen()
    }

    fun onMailToRefClick(url: String) {
        try {
            val mailTo = MailTo.parse(url)
            // Null or empty mailto fields become "", so sendEmail always receives non-null
            // strings.
            val to = if (mailTo.to.isNullOrEmpty()) "" else mailTo.to
            val subject = if (mailTo.subject.isNullOrEmpty()) "" else mailTo.subject
            val body = if (mailTo.body.isNullOrEmpty()) "" else mailTo.body
            val cc = if (mailTo.cc.isNullOrEmpty()) "" else mailTo.cc
            viewState.sendEmail(to, subject, body, cc, R.string.information_error_no_email_apps)
        } catch (e: ParseException) {
            viewState.showError(R.string.information_email_error)
        }
    }

    fun onPDFRefClick(url: String) {
        // The URL passes through tryConvertToUri before parsing, unlike docx links, which
        // onDocXRefClick parses as given.
        val queryUrl = tryConvertToUri(url)
        val uri = Uri.parse(queryUrl)
        viewState.openUriViewActivity(uri, R.string.information_error_cannot_open_pdf)
    }

    fun onReloadButtonClicked() {
        // False means the fetch has not succeeded yet, so there is no page to reload and the URL
        // list is fetched again.
        if (isUrlLoaded) {
            viewState.reloadWebView()
        } else {
            loadInfoUrl()
        }
    }
}
