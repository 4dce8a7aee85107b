/*
 * Checks a scanned table NFC tag when the view first attaches. A tag with both an organization id
 * and a table id logs a check-in event and is passed to the view; otherwise the view is told the
 * scan failed.
 */
package presenter

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.nfc.NfcTagView
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.TableNfcTag
import javax.inject.Inject
import mvp.BasePresenter

class TableNfcTagPresenter(private val tableNfcTag: TableNfcTag?) : BasePresenter<NfcTagView>() {
    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getSendPosNfcTagComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // A null tag also fails, because the safe call makes the whole condition false.
        if (tableNfcTag?.organizationGuid != null && tableNfcTag.tableId != null) {
            analytics.logEvent(Events.NFC_READ_TAG_CHECKIN_TABLE)
            viewState.onTableTagScanned(tableNfcTag)
        } else {
            viewState.onScanFailed()
        }
    }

    override fun onProcessRestored() = Unit
}
