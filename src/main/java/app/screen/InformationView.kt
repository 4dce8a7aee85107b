/*
 * Declares the MVP view contract for a screen built around a web view. It has loading, error and
 * stub states, and hands off to URI viewing and email.
 */
package app.screen

import android.net.Uri
import com.arellomobile.mvp.MvpView

interface InformationView: MvpView {

    fun close()

    fun initWebView(url: String)
    fun applyToolbarTitle(title: String)
    fun reloadWebView()

    fun showLoading()
    fun showError(messageRes: Int)
    fun navigateBack()
    fun openUriViewActivity(uri: Uri, requestCode: Int)
    fun showStub()

    fun sendEmail(to: String, subject: String, body: String, chooserTitle: String, requestCode: Int)
}
