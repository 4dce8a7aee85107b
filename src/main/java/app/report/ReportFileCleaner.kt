/*
 * Deletes the files in filesDir/reports whose names start with "report_file". The deletion is
 * wrapped in a Completable, so nothing is removed until a caller subscribes to clearReports.
 */
package app.report

import android.content.Context
import io.reactivex.Completable
import java.io.File
import java.io.FilenameFilter

class ReportFileCleaner(context: Context) {

    private val filesDir = context.filesDir
    private val reportFilePrefix = "report_file"
    private val reportsDirName = "reports"

    private fun deleteReportFiles() {
        val reportsDir = File(filesDir, reportsDirName)
        if (reportsDir.exists() || reportsDir.isDirectory) {
            reportsDir.listFiles(filenameFilter).forEach { it.delete() }
        }
    }

    fun clearReports(): Completable {
        // fromCallable runs the deletion on subscription, on whatever scheduler the subscriber
        // uses.
        return Completable.fromCallable { deleteReportFiles() }
    }

    private val filenameFilter: FilenameFilter = FilenameFilter { _, name: String? -> matchesReportFile(name) }

    /**
     * A null name never matches.
     */
    private fun matchesReportFile(name: String?): Boolean {
        return name?.startsWith(reportFilePrefix) ?: false
    }

}
