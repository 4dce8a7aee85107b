/*
 * Entry point for sending telemetry. The static initializer wires an API named
 * "ClientTelemetry.API" from a client key and a TelemetryClientBuilder factory, and each instance
 * is bound to that API with the caller's options. sendTelemetry wraps the data in a
 * SendTelemetryCall tagged with the telemetry feature, then submits it through the inherited d
 * method and returns its Task.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.h_2;
import com.google.android.gms.common.internal.TelemetryData;

import common.TelemetryLogger;
import common.TelemetryOptions;

import features.ServiceFeatures;

import tasks.Task;

public final class TelemetryClient extends com.google.android.gms.common.api.b_2<TelemetryOptions> implements TelemetryLogger {
	public static final int defaultFlags;
	private static final com.google.android.gms.common.api.a_2.g_2 clientKey;
	private static final com.google.android.gms.common.api.a_2.a_3 clientFactory;
	private static final com.google.android.gms.common.api.a_2 telemetryApi;

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, telemetryApi, options, com.google.android.gms.common.api.b_2.a_2.c);
	}

    @Override
    public final Task<Void> sendTelemetry(TelemetryData data) {
		h_2.a_2 builder = h_2.a();
		builder.d(ServiceFeatures.TELEMETRY);
		builder.c(false);
		builder.b(new SendTelemetryCall(data));
        return d(builder.a());
	}

	static {
        defaultFlags = 0;
		clientKey = new com.google.android.gms.common.api.a_2.g_2<TelemetryService>();
		clientFactory = new TelemetryClientBuilder();
		// Built from clientFactory and clientKey, so it must come after both in this initializer;
		// placed earlier, it would receive null for both.
		telemetryApi = new com.google.android.gms.common.api.a_2<TelemetryOptions>("ClientTelemetry.API", clientFactory, clientKey);
	}
}
