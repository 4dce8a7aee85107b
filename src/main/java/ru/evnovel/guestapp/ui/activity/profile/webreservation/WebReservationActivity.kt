/*
 * Shows a reservation web page in a WebView and passes its events to WebReservationPresenter,
 * which drives the screen back through the WebReservationView methods. The WebView client reports
 * the first finished page and sends each navigation to presenter.handleRedirectUrl. A JavaScript
 * bridge named Reservation forwards hash changes to the presenter. The presenter is built from the
 * newIntent extras plus two colour resources as hex strings, and it asks the activity to load
 * URLs, switch the StateViewGroup state or open a URL outside the app.
 */
package ru.evnovel.guestapp.ui.activity.profile.webreservation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.rx2.ShareUtils
import app.rx2.showInfoSnack2
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter
import ru.evnovel.guestapp.presentation.view.profile.webreservation.WebReservationView
import ru.evnovel.guestapp.ui.view.StateViewGroup

class WebReservationActivity : BaseActivity(), WebReservationView {

	companion object {

		private const val TAG = "WebReservationActivity"

		private const val EXTRA_BASE_URL = "$TAG.extra.base.url"
		private const val EXTRA_PLACE_ID = "$TAG.extra.place.id"

		private const val RESERVATION_JS_CLASS_NAME = "Reservation"

		/**
		 * provideWebReservationPresenter needs both extras: it asserts the base URL is non-null
		 * and casts the place id back to Long.
		 */
		fun newIntent(context: Context, baseUrl: String, placeId: Long): Intent {
			return Intent(context, WebReservationActivity::class.java).apply {
				putExtra(EXTRA_BASE_URL, baseUrl)
				putExtra(EXTRA_PLACE_ID, placeId)
			}
		}
	}

	@InjectPresenter
	internal lateinit var presenter: WebReservationPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_web_reservation)
		initViews()
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun initViews() {
		findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
			finish()
		}

		// The client, JavaScript setting and bridge are set up in onCreate, before loadContent
		// puts a URL into this WebView.
		findViewById<WebView>(R.id.webView).apply {
			webViewClient = WebReservationWebClient()
			settings.javaScriptEnabled = true
			settings.useWideViewPort = true
			clearCache(true)
			// Makes urlHashChanged callable from page scripts as Reservation.urlHashChanged, the
			// name the script injected in onPageFinished uses.
			addJavascriptInterface(
					JavaScriptInterface(presenter::onUrlHashChanged),
					RESERVATION_JS_CLASS_NAME
			)
		}

		findViewById<MaterialButton>(R.id.retryButton).setOnClickListener {
			presenter.loadReservationUrl()
		}
	}

	@ProvidePresenter
	fun provideWebReservationPresenter(): WebReservationPresenter {
		val baseUrl = intent.getStringExtra(EXTRA_BASE_URL)
		// putExtra(Long) stores a boxed Long, which is Serializable, so this cast gets the value
		// back.
		val placeId = intent.getSerializableExtra(EXTRA_PLACE_ID) as Long
		val xBlack = getColorAsString(R.color.x_black)
		val xGreen = getColorAsString(R.color.x_green)
		return WebReservationPresenter(baseUrl!!, placeId, xBlack, xGreen)
	}

	private fun getColorAsString(@ColorRes colorResId: Int): String {
		val context = this
		// Dropping alpha keeps only RGB, and toHexString omits leading zeros, so the result is
		// padded back to six digits: 0xFF00FF00 becomes "00ff00".
		return Integer.toHexString( ContextCompat.getColor(context, colorResId) and 0xFFFFFF).padStart(6, '0')
	}

	private class JavaScriptInterface(
			val urlHashChangedCallback: (String) -> Unit
	) {

		/**
		 * WebView calls this from a background thread, not the main thread, so the presenter
		 * callback also runs off the main thread.
		 */
		@Suppress("unused", "UNUSED_PARAMETER")
		@JavascriptInterface
		fun urlHashChanged(hash: String) {
			urlHashChangedCallback(hash)
		}
	}

	/**
	 * Back first goes through the WebView's own history and closes the screen only when there is
	 * no earlier page.
	 */
	override fun onBackPressed() {
		if (findViewById<WebView>(R.id.webView).canGoBack()) {
			findViewById<WebView>(R.id.webView).goBack()
		}else{
			finish()
		}
	}

	override fun loadContent(url: String) {
		findViewById<WebView>(R.id.webView).loadUrl(url)
	}

	override fun showContent() {
		findViewById<StateViewGroup>(R.id.stateViewGroup).showContent()
	}

	override fun showStub() {
		findViewById<StateViewGroup>(R.id.stateViewGroup).showStub()
	}

	override fun showLoading() {
		findViewById<StateViewGroup>(R.id.stateViewGroup).showLoading()
	}

	override fun switchToPdfViewer(url: String, onErrorText: String) {
		ShareUtils.openUrl(this, Uri.parse(url)) {
			showInfoSnack2(this, onErrorText)
		}
	}

	private inner class WebReservationWebClient : WebViewClient() {
		/**
		 * Ensures that presenter.onPageFinished and the hook are installed once per client, not
		 * again on later page loads or redirects.
		 */
		private var firstPageLoad = true

		override fun onPageFinished(view: WebView?, url: String?) {
			if (firstPageLoad) {
				firstPageLoad = false
				presenter.onPageFinished()

				view?.apply {
					// Installed only after the first page has finished, so the page's window
					// exists when the handler is assigned.
					loadUrl("javascript:window.onhashchange = function() " +
							"{ $RESERVATION_JS_CLASS_NAME.urlHashChanged(window.location.hash); };")
				}

			}
		}

		/**
		 * Returning true stops the WebView from loading the URL itself. The presenter's Boolean
		 * decides, and a null request or URL is always blocked.
		 */
		override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
			return request?.url
					?.toString()
					?.let { url ->
						presenter.handleRedirectUrl(url)
					}
					?: true
		}
	}
}
