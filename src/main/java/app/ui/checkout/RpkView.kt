/*
 * MvpView contract switching between loading, stub or barcode content, plus a refresh request.
 */
package app.ui.checkout

import app.checkin4.BarcodeContent
import com.arellomobile.mvp.MvpView

interface RpkView : MvpView {
    fun showLoading()
    fun showStub()
    fun showContent(content: BarcodeContent)

	fun notifyToRefreshRpk()
}
