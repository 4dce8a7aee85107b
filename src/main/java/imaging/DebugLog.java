/*
 * Sends debug messages to Android's Log.d only while LogConfig.loggingEnabled is true.
 */
package imaging;

import android.util.Log;

import config.LogConfig;

public class DebugLog {

    public static void logDebug(String tag, String message) {
        if (LogConfig.loggingEnabled)
            Log.d(tag, message);
    }
}
