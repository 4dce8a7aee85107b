/*
 * View contract for a loading indicator and error messages, optionally with a retry callback.
 */
package ui.loading

import com.arellomobile.mvp.MvpView

interface LoadingErrorView : MvpView {

    fun showLoading()

    fun showError(message: String)

    fun showErrorWithRetry(message: String, retry: () -> Unit)

    fun hideLoading()

    fun dismissError()
}
