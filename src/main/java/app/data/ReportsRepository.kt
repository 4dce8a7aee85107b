/*
 * Queues analytics reports and sends them in batches, keeping each one in persistent storage until
 * the server accepts it. Reports enter the in-memory queue from stored data at construction or
 * through sendReport. A single loop then drains the queue, removing each batch from storage after
 * a successful send and from the queue in every case.
 */
package app.data

import android.annotation.SuppressLint
import android.content.Context
import app.data2.AnalyticsApi
import app.report.NetworkReportFactory
import app.report.ReportFileCleaner
import app.rx2.completableIoToIo
import app.rx2.completableIoToMain
import app.rx2.maybeIoToMain
import app.rx2.subscribeCompletableLogged
import app.rx2.subscribeMaybeLogged
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.analytics.report.ReportRequest
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.ReportApi
import com.redmadrobot.plazius.network.ReportApiHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ReportsRepository(
        private val reportApiHolder: ReportApiHolder<ReportApi>,
        private val persistentStorage: PersistentStorage,
        private val networkReportBuilder: NetworkReportFactory,
        context: Context
) : AnalyticsApi {

    companion object {
        private const val TAG = "ReportsDataRepository"
        /**
         * Largest number of reports sent in one request.
         */
        private const val REPORT_BATCH_SIZE = 20L
    }

    private val reportSource = ReportFileCleaner(context)
    /**
     * Non-null and not disposed while a sending loop is running.
     */
    private var sendSubscription: Disposable? = null
    /**
     * Synchronized because reports are added on the main thread and removed on the io thread.
     */
    private val pendingReports = Collections.synchronizedList(mutableListOf<BaseReport>())

    init {
        resendRestoredReports()
    }

    private fun createReportRequest(reports: List<BaseReport>): ReportRequest {
        val aReports = reports.map(networkReportBuilder::createReport)
        aReports.forEach { report ->
            Timber.tag(TAG).d("correlationId = ${report.messageId}")
        }
        return ReportRequest(aReports)
    }

    private fun resendRestoredReports() {
        // Report files are cleared first, and any error is turned into Unit so stored reports are
        // still loaded.
        reportSource.clearReports()
                .toSingleDefault(Unit)
                .onErrorReturn {}
                .flatMap { persistentStorage.reportsStorage().getAllReports() }
                .filter { it.isNotEmpty() }
                .maybeIoToMain()
                .subscribeMaybeLogged { reports ->
                    pendingReports.addAll(reports)
                    sendReports2()
                }
    }

    private fun sendReports2() {
        // Lets only one loop run; reports added meanwhile are picked up by the loop's later
        // passes.
        if (sendSubscription != null && !sendSubscription!!.isDisposed) return
        // Each pass copies up to 20 queued reports under the list lock, then waits 5 seconds
        // before sending.
        sendSubscription = Observable
                .fromCallable { synchronized(pendingReports) { pendingReports.take(REPORT_BATCH_SIZE.toInt()) } }
                .delay(5, TimeUnit.SECONDS)
                .flatMapCompletable { reports ->
                    return@flatMapCompletable reportApiHolder.provide()
                            .sendEvents(createReportRequest(reports))
                            .toSingleDefault(Unit)
                            .flatMapCompletable {
                                // Storage is cleared only after sendEvents succeeds, so a failed
                                // batch stays stored and is loaded again by resendRestoredReports
                                // in a later instance.
                                persistentStorage.reportsStorage().removerReports(reports)
                            }
                            .doOnComplete {
                                // remove reported items
                                pendingReports.removeAll(reports)
                            }
                            .onErrorResumeNext {
                                // on failure the batch is dropped from the queue
                                pendingReports.removeAll(reports)
                                Completable.complete()
                            }
                }
                // keep sending batches until the queue is empty
                .repeatUntil { pendingReports.size <= 0 }
                .completableIoToIo()
                .subscribeCompletableLogged {
                    Timber.tag(TAG).d("Reports sent or backed up")
                }
    }

    /**
     * Adds the report to the queue only after it has been saved, so every queued report also
     * exists in storage.
     */
    override fun sendReport(report: BaseReport) {
        persistentStorage.reportsStorage()
                .saveReport(report)
                .completableIoToMain()
                .subscribeCompletableLogged {
                    pendingReports.add(report)
                    sendReports2()
                }
    }

    @SuppressLint("CheckResult")
    override fun logReport(report: BaseReport) {
        // Saves the report without queueing it, so it is sent only when stored reports are
        // reloaded at construction.
        persistentStorage.reportsStorage()
                .saveReport(report)
                .completableIoToIo()
                .subscribe()
    }
}
