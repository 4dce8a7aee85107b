/*
 * Turns a BaseReport into an NWReport ready to send, by combining the report's own fields with
 * device and session data. That data is the Android ID, the hashed phone number and user id from
 * secure storage, the SDK level, the version-name string resource, and a correlation id taken from
 * plain storage. Missing identifiers and null error or stack text become empty strings.
 */
package app.report

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import ru.platius.mobile.R
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.report.BaseReport
import com.redmadrobot.evnovel.model.analytics.report.NWReport
import com.redmadrobot.evnovel.model.storage.PersistentStorage

class NetworkReportFactory(
    private val persistentStorage: PersistentStorage,
    private val resourceManager: ResourceManager,
    private val context: Context
) {

    @SuppressLint("HardwareIds")
    fun createReport(report: BaseReport): NWReport {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val phone = persistentStorage.secureStorage().getHashedPhone() ?: ""
        val userId = persistentStorage.secureStorage().getUserId() ?: ""
        // Arguments are positional, so their order must match NWReport's constructor. Each call to
        // createReport calls getAndIncrementCorrelationId once.
        return NWReport(
            report.eventType,
            report.time,
            persistentStorage.storage().getAndIncrementCorrelationId(),
            "ANDROID",
            android.os.Build.VERSION.SDK_INT.toString(),
            "592",
            androidId,
            phone,
            userId,
            report.errorText ?: "",
            report.organizationId,
            report.mobileRequestId,
            report.serverRequest,
            report.serverResponse,
            report.stackInfo ?: "",
            report.errorCode,
            report.duration,
            report.metricName,
            resourceManager.getString(R.string.versionName)
        )
    }


}
