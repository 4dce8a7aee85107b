package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that accepts an [Intent] to start an activity and
 * returns an [ActivityResult] containing the activity result data.
 */
class StartActivityForResult :
    ActivityResultContract<Intent, ActivityResult>() {
    /**
     * No synchronous result is offered, so the activity is always launched; the code and data come
     * back unchanged.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    /**
     * The caller's intent is launched as given.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    companion object
}
