package app.auth2

import android.net.Uri
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.app.CountryCode
import information.InformationUrlItem

/**
 * Screen contract for entering a phone number, choosing a country code and accepting the rules
 * before an SMS is sent.
 */
interface RegistrationView : MvpView {

    /**
     * Показываем загрузку
     */
    fun showLoading()

    /**
     * Заполняем фон данными, показываем
     */
    fun showContent()

    /**
     * Показываем ошибки, которые могут произойти во время общения с сервером при отправлении номера телефона в sms
     */
    fun showError(errorMessage: String)

    /**
     * Shows the error with a delay rather than at once, unlike showError.
     */
    fun showErrorDelayed(errorMessage: String)

    fun showCheckSmsScreen()

    fun applyAuthButtonState(isButtonActive: Boolean)

    fun showCountryCode(countryCode: CountryCode)

    fun showSelectCountryCodeScreen()

    fun applyAuthWarningState(warning: String?)

    fun showRuleInformationScreen(type: InformationUrlItem.InformationUrlType)

    fun showRulesPicker(types: List<InformationUrlItem>)

    /**
     * requestCode identifies the result when the opened activity returns.
     */
    fun openPdfUriViewActivity(uri: Uri, requestCode: Int)
}
