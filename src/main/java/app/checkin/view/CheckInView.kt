package app.checkin.view

import com.arellomobile.mvp.MvpView

interface CheckInView : MvpView {

	/** The binding's result could not be read: offer to check it again. */
	fun showErrorWithCheckRetry(message: String)

	/** The card is bound. */
	fun showSuccessMessageAndClose()

	fun showContent()

	fun showError(message: String)

	fun showLoading()

	fun showStub()

	/**
	 * data defaults to null, so callers may pass only url and baseUrl.
	 */
	fun loadUrl(url: String, baseUrl: String, data: ByteArray? = null)

	/** The binding failed: offer to start it again. */
	fun showErrorWithBindRetry()
}
