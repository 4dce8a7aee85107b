/*
 * Requests Android runtime permissions and reports whether each one was granted. createIntent puts
 * the names under the permissions extra of the request action. getSynchronousResult answers at
 * once when nothing is asked or everything is already granted. Otherwise the intent is launched,
 * and parseResult pairs the returned names with their grant codes.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Companion.createIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SyncResult<Map<String, Boolean>>? {
        // An empty request yields an empty map without launching anything.
        if (input.isEmpty()) return ActivityResultContract.SyncResult(emptyMap())
        var allGranted = true
        // Stops at the first permission not yet granted, because a single denial forces a real
        // request.
        for (p in input) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    p
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
                break
            }
        }
        if (allGranted) {
            val map = input.associate { element -> element to true }
            return ActivityResultContract.SyncResult(map)
        }
        // Null tells the caller to launch; for example, ["A", "B"] with only A granted ends here.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled result or a missing extra yields an empty map, not a map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions =
            intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: return emptyMap()
        val grantResults =
            intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS) ?: return emptyMap()
        // Null names are dropped, and zip stops at the shorter list, so names [A, B] with one
        // granted code give {A=true}.
        return permissions.filterNotNull()
            .zip(grantResults.map { result -> result == PackageManager.PERMISSION_GRANTED })
            .toMap()
    }

    companion object {

        // Intent actions and extras for the permission APIs
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"

        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"

        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        fun createIntent(input: Array<String>): Intent =
            Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)
    }
}
