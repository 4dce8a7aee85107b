package app.checkin.view

import com.arellomobile.mvp.MvpView

interface CheckInView : MvpView {

	fun showMessage(message: String)

	fun hideContent()

	fun showContent()

	fun showError(message: String)

	fun showLoading()

	fun showStub()

	/**
	 * data defaults to null, so callers may pass only url and baseUrl.
	 */
	fun loadUrl(url: String, baseUrl: String, data: ByteArray? = null)

	fun showEmptyState()
}
