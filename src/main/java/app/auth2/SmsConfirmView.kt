package app.auth2

import com.arellomobile.mvp.MvpView

/**
 * Screen contract for entering the confirmation code sent by SMS and waiting out the resend delay.
 */
interface SmsConfirmView : MvpView {

    /**
     * Показываем загрузку
     */
    fun showLoading()

    /**
     * Заполняем фон данными, показываем.
     */
    fun showContent()

    /**
     * Отображаем изменение количества секунд ожидания отправки нового sms-кода
     */
    fun updateDelayTime(timeMessage: String)

    /**
     * Показываем сообщение, введенный смс-код не прошёл проверку
     */
    fun showErrorSms(errorMessage: String)

    /**
     * Выводим сообщения об ошибке, которые могут произойти во время общения с сервером
     */
    fun showError(errorMessage: String)

    /**
     * Время действия sms-кода истекло или запрошен повторный код - тогда  для отображения обратного отсчета вызываем
     */
    fun onDelayTimeExpired()

    fun showMessage(messageRes: Int)

    /**
     * Hides the soft keyboard, for example once a code has been submitted.
     */
    fun hideKeyboard()

    /**
     * Sends the error back to the calling auth screen instead of showing it here.
     */
    fun returnErrorToAuthActivity(message: String)

    fun clearState()
}
