/*
 * Shows an information document chosen by a URL type. On first view attach it loads the URL list
 * and picks the entry matching the type. A PDF is handed to an external viewer and the screen
 * closes; any other URL is loaded into a web view. Mail, PDF and DOCX links clicked in the page
 * are routed to the view. urlTypeProcessed records whether a URL was found, which decides whether
 * reload refreshes the web view or fetches the URLs again.
 */
package profile

import android.net.MailTo
import android.net.ParseException
import android.net.Uri
import android.webkit.MimeTypeMap
import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.ensureHttpPrefix
import app.rx2.singleIoToMain
import app.screen.InformationView
import com.redmadrobot.evnovel.model.analytics.Events
import information.InformationUrlItem
import information.InformationUrlItem as InformationUrlType
import information.toInformationItem
import info.InfoUseCase
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import java.net.UnknownHostException

class InformationPresenter2(
	private val informationUrlTypeKey: InformationUrlItem.InformationUrlType
) : BasePresenter<InformationView>() {

	@Inject
	internal lateinit var infoUseCase: InfoUseCase
	@Inject
	internal lateinit var resourceManager: ResourceManager
	@Inject
	internal lateinit var analytics: AnalyticsTracker

	init {
		AppComponentProvider.get().getProfileComponent().inject(this)
	}

	/**
	 * Set only on success; onReloadButtonClicked reads it.
	 */
	private var urlTypeProcessed = false

	private fun loadInfoUrl() {
		safeSubscribe {
			// Entries that don't convert are dropped. If none matches the type, first throws
			// NoSuchElementException, which reaches the error handler and shows the generic
			// document error. Loading is shown as soon as the chain is subscribed.
			infoUseCase.loadUrls()
				.map { items ->
					items.mapNotNull { it.toInformationItem() }
						.first { item -> item.type == informationUrlTypeKey }
				}
				.singleIoToMain()
				.doOnSubscribe { viewState.showLoading() }
				.subscribe(
					{ processInformationUrlType(it) },
					{ processInformationUrlTypeError(it) }
				)
		}
	}

	private fun logScreenOpen() {
		analytics.logEvent2(Events.FAQ_SCREEN_OPEN)
	}

	private fun processInformationUrlType(urlType: InformationUrlType) {
		urlTypeProcessed = true
		// Chosen by the URL's file extension: a URL ending in .pdf opens an external viewer and
		// closes this screen, so no web view is set up.
		if (MimeTypeMap.getFileExtensionFromUrl(urlType.url) == "pdf") {
			viewState.openUriViewActivity(
				Uri.parse(urlType.url),
				R.string.information_error_cannot_open_pdf
			)
			viewState.close()
		} else {
			viewState.initWebView(urlType.url)
			if (urlType.hasTitle) {
				viewState.applyToolbarTitle(resourceManager.getString(urlType.titleRes))
			}
		}
	}

	private fun processInformationUrlTypeError(it: Throwable) {
		// A failed host lookup is reported as no connection; any other failure gets the generic
		// document error. Both end with the stub, from which reload fetches the URLs again.
		if (it is UnknownHostException) {
			viewState.showError(R.string.error_server_no_connection_text)
		} else {
			viewState.showError(R.string.information_error_cannot_open_document)
		}
		viewState.showStub()
	}

	fun onBackButtonClicked() {
		viewState.navigateBack()
	}

	fun onDocXRefClick(url: String) {
		viewState.openUriViewActivity(Uri.parse(url), R.string.information_error_cannot_open_docx)
	}

	override fun onFirstViewAttach() {
		loadInfoUrl()
		logScreenOpen()
	}

	fun onMailToRefClick(url: String) {
		try {
			val mailTo = MailTo.parse(url)
			// Null or empty fields become empty strings, so sendEmail never receives null.
			val email = if (!mailTo.to.isNullOrEmpty()) mailTo.to else ""
			val subject = if (!mailTo.subject.isNullOrEmpty()) mailTo.subject else ""
			val body = if (!mailTo.body.isNullOrEmpty()) mailTo.body else ""
			val cc = if (!mailTo.cc.isNullOrEmpty()) mailTo.cc else ""

			viewState.sendEmail(
				email,
				subject,
				body,
				cc,
				R.string.information_error_no_email_apps
			)
		} catch (e: ParseException) {
			// MailTo.parse throws ParseException when the url is not a mailto link.
			viewState.showError(R.string.information_email_error)
		}
	}

	fun onPDFRefClick(url: String) {
		// ensureHttpPrefix is applied to PDF links only; DOCX links are parsed as given.
		viewState.openUriViewActivity(
			Uri.parse(ensureHttpPrefix(url)),
			R.string.information_error_cannot_open_pdf
		)
	}

	fun onReloadButtonClicked() {
		// Before a URL was found there is no page to reload, so the URL list is requested again.
		if (urlTypeProcessed) {
			viewState.reloadWebView()
		} else {
			loadInfoUrl()
		}
	}

	companion object
}
