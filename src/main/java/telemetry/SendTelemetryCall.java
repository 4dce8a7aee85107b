/*
 * Remote call that logs one TelemetryData record through the connected telemetry service, then
 * completes the caller's task with a null result.
 */
package telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import api.RemoteCall;

import tasks.TaskCompleter;

public final class SendTelemetryCall implements RemoteCall {
    public final TelemetryData data;

	public SendTelemetryCall(TelemetryData data) {
        this.data = data;
    }

    @Override
    public final void accept(Object client, Object taskCompleter) throws RemoteException {
        TelemetryData data2 = data;
        // The client must be a TelemetryService and the completer a TaskCompleter; other types
        // throw ClassCastException.
        com.google.android.gms.common.internal.b_2 service = (TelemetryService) client;
        TaskCompleter completer = (TaskCompleter) taskCompleter;
        int defaultFlags = TelemetryClient.defaultFlags;
        ((TelemetryServiceProxy) service.I()).logTelemetry(data2);
        // Reached only after logTelemetry returns; a RemoteException from it propagates, and the
        // task is not completed here.
        completer.setResult(null);
    }
}
