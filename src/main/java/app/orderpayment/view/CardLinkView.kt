/*
 * Four commands without arguments: three different ways to close the view and one switch to the
 * description screen.
 */
package app.orderpayment.view

import com.arellomobile.mvp.MvpView

/**
 * Предложение привязать карту. Команды описаны в [CardLinkViewState].
 */
interface CardLinkView : MvpView {
    fun close()
    fun closeWithLinkCardResult()
    fun closeWithSkipGalneRix()
    fun switchToCardLinkDescriptionScreen()
}
