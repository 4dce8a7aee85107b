package app.nfc

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.TableNfcTag

/**
 * Вью для nfc метки стола.
 */
interface NfcTagView : MvpView {

    /**
     * Обработать прочитанную метку стола.
     * @param tag прочитанная метка.
     */
    fun onTableTagScanned(tag: TableNfcTag)

    /**
     * Обработать неудачное считывание метки стола.
     */
    fun onScanFailed()
}
