package app.nfc

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.PosNfcTag

/**
 * Вью для nfc метки пос-терминала.
 */
interface NfcPosView : MvpView {

    /**
     * Показать лоадер.
     */
    fun showLoading()

    /**
     * Убрать лоадер.
     */
    fun hideLoading()

    /**
     * Включить кнопку оплаты.
     */
    fun setPaymentEnabled(enabled: Boolean)

    /**
     * Показать ошибку.
     * @param message текст ошибки для показа.
     */
    fun showError(message: String)

    /**
     * Обработать прочитанную метку пос-терминала.
     * @param tag прочитанная метка.
     */
    fun onPosTagScanned(tag: PosNfcTag?)
}
