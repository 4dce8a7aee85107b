/*
 * Presents the result of scanning a POS NFC tag. On creation it injects its dependencies, then
 * either hands the tag straight to the view after a restored process or uploads the tag's text
 * through SendPosNfcTagUseCase. Upload progress drives the view's payment and loading state, and
 * failures become user-facing messages chosen by exception type. The DI component obtained in init
 * is released in onDestroy.
 */
package presenter

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.nfc.NfcPosView
import app.resources2.ResourceManager
import app.rx2.completableIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.PosNfcTag
import app.nfc.SendPosNfcTagUseCase
import javax.inject.Inject
import mvp.BasePresenter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.platius.mobile.R
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import timber.log.Timber

class PosNfcTagPresenter(private val posNfcTag: PosNfcTag?) : BasePresenter<NfcPosView>() {
    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var sendPosNfcTagUseCase: SendPosNfcTagUseCase

    init {
        // Injection has to come first, because onTagRead below reads the lateinit analytics and
        // resourceManager, which would throw if they were not yet set.
        AppComponentProvider.get().getSendPosNfcTagComponent().inject(this)
        // When restoredProcess is set, the tag goes to the view without the null check and is not
        // uploaded again.
        if (BasePresenter.restoredProcess) {
            viewState.onPosTagScanned(posNfcTag)
        } else {
            onTagRead(posNfcTag)
        }
    }

    private fun showWrongTagError() {
        viewState.showError(resourceManager.getString(R.string.nfc_tag_error_wrong_tag))
    }

    private fun showError(throwable: Throwable) {
        Timber.tag("SendPosNfcTagPresenter").d(throwable)
        // The four network exception types share the no-connection text. Among XException types,
        // only NfcTagNotFoundException gets its message from getErrorMessage, and the others get
        // the generic tag error. Any other exception falls back to getErrorMessage.
        when {
            throwable is ConnectException
                    || throwable is SocketException
                    || throwable is SocketTimeoutException
                    || throwable is UnknownHostException -> {
                viewState.showError(resourceManager.getString(R.string.error_server_no_connection_text))
            }
            throwable is XException -> {
                when (throwable) {
                    is XException.NfcTagNotFoundException -> {
                        viewState.showError(
                            throwable.getErrorMessage(
                                resourceManager,
                                crashReporter,
                                "SendPosNfcTagPresenter"
                            )
                        )
                    }
                    else -> viewState.showError(resourceManager.getString(R.string.nfc_tag_error_message))
                }
            }
            else -> {
                viewState.showError(
                    throwable.getErrorMessage(
                        resourceManager,
                        crashReporter,
                        "SendPosNfcTagPresenter"
                    )
                )
            }
        }
    }

    private fun uploadTag(textData: String) {
        analytics.logEvent(Events.NFC_READ_TAG_FF)
        // Before the request, payment is enabled and loading is hidden. Success then disables
        // payment and shows loading, while failure disables payment and shows an error.
        viewState.setPaymentEnabled(true)
        viewState.hideLoading()
        safeSubscribe {
            sendPosNfcTagUseCase
                .execute(textData)
                .completableIoToMain()
                .subscribe({
                    viewState.setPaymentEnabled(false)
                    viewState.showLoading()
                }, { t ->
                    viewState.setPaymentEnabled(false)
                    showError(t)
                    Timber.tag("SendPosNfcTagPresenter").d(t)
                })
        }
    }

    fun onTagRead(tag: PosNfcTag?) {
        // uploadTag returns Unit, never null, so the elvis branch runs only for a null tag.
        tag?.let { uploadTag(tag.textData) } ?: showWrongTagError()
    }

    override fun onProcessRestored() = Unit

    override fun onDestroy() {
        // The component is released after the base cleanup, pairing with the get call in init.
        super.onDestroy()
        AppComponentProvider.get().releaseSendPosNfcTagComponent()
    }
}
