package telemetry;

import android.content.Context;
import android.os.Looper;

import api.ConnectionCallbacks;
import api.OnConnectionFailedListener;

import common.ClientSettings;
import common.TelemetryOptions;

/**
 * Factory registered with the telemetry API; it turns the generic options object into a
 * TelemetryService connection.
 */
final class TelemetryClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

	@Override
    public final com.google.android.gms.common.api.a_2.f_2 d(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
		// The cast assumes the API was built with TelemetryOptions, as TelemetryClient does; other
		// options fail with ClassCastException.
		TelemetryOptions options = (TelemetryOptions) apiOptions;
		return new TelemetryService(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
	}
}
