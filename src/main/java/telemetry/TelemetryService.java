/*
 * Binder-based connection to the client telemetry service, created by TelemetryClientBuilder. The
 * base class receives the constant 270 along with the context, looper, settings and callbacks. The
 * overrides return the interface descriptor and start action strings, the supported feature list,
 * a Bundle built from the stored options, and a converter that turns an IBinder into a
 * TelemetryServiceProxy.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import api.ConnectionCallbacks;
import api.OnConnectionFailedListener;

import common.ClientSettings;
import common.TelemetryOptions;

import features.ServiceFeatures;

public final class TelemetryService extends com.google.android.gms.common.internal.c_2 {
    private final TelemetryOptions settings;

	public TelemetryService(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions settings,
			ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
		super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
		this.settings = settings;
	}

	@Override
    public final Feature[] A() {
        return ServiceFeatures.ALL;
	}

	@Override
    protected final Bundle F() {
		// The options are converted anew on each call, so settings must not be null.
		return settings.toBundle();
	}

	@Override
    protected final IInterface x(IBinder binder) {
		TelemetryServiceProxy service = null;
        // A null binder yields a null interface.
        if (binder != null) {
            // Returns an implementation when the binder lives in this process; otherwise the
            // binder is wrapped in a new proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
			service = (localInterface instanceof TelemetryServiceProxy) ? ((TelemetryServiceProxy) localInterface) : new TelemetryServiceProxy(binder);
		}
		return service;
	}

    @Override
    protected final String J() {
		return "com.google.android.gms.common.internal.service.IClientTelemetryService";
	}

	@Override
    protected final String K() {
		return "com.google.android.gms.common.telemetry.service.START";
	}

	@Override
    protected final boolean N() {
        return true;
	}

	@Override
    public final int o() {
        return 203400000;
	}
}
