/*
 * Contract of ten calls for a code-entry screen, covering four close variants, navigation,
 * loading, content, error, an attempt-limit notice and the keyboard; ValidateCodeViewState records
 * and forwards them.
 */
package app.orderpayment.view

import com.arellomobile.mvp.MvpView

/**
 * Экран ввода кода с чека при оплате наличными. Команды описаны в [ValidateCodeViewState].
 */
interface ValidateCodeView : MvpView {
    fun close()
    fun closeWithLinkCardResult()
    fun closeWithSkipGalneRix()
    fun closeWithoutBonuses()
    fun showContent()
    fun showError(errorMessage: String)
    fun showLoading()
    fun showValidateAttemptsExceeded()
    fun switchToCardLinkDescriptionScreen()
    fun toggleKeyboard(keyboardVisible: Boolean)
}
