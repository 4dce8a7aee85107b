/*
 * Declares the five calls callers can make on this view: loading, an error text, a rule screen by
 * type, a PDF uri with an Int errorMessage, and a rules picker.
 */
package ru.evnovel.guestapp.presentation.view.start

import android.net.Uri
import com.arellomobile.mvp.MvpView
import information.InformationUrlItem
import information.InformationUrlItem.InformationUrlType

interface SignAgreementsView : MvpView {
    fun showLoading()
    fun showAgreementsError(errorMessage: String)
    fun showRuleInformationScreen(informationUrlTypeKey: InformationUrlType)
    fun openPdfUriViewActivity(uri: Uri, errorMessage: Int)
    fun showRulesPicker(informationUrlTypes: List<InformationUrlItem>)
}
