package contracts

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Null means the intent must be launched; a non-null result skips launching.
     */
    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class SyncResult<T>(val value: T)
}
