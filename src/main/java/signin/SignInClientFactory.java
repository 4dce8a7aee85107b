/*
 * Builds the sign-in client for the API framework: the options are cast to SignInOptions, then the
 * internal sign-in client is constructed from the context, looper, settings, callbacks, the flag
 * true and a value q0 derives from the settings.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;

final class SignInClientFactory extends com.google.android.gms.common.api.a_2.a_3 {

	@Override
    public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, ClientSettings clientSettings,
            Object apiOptions, com.google.android.gms.common.api.c_2.b_2 connectionCallbacks, com.google.android.gms.common.api.c_2.c_3 connectionFailedListener) {
		// Options of any other type make this cast throw ClassCastException.
		SignInOptions signInOptions = (SignInOptions) apiOptions;
		return new com.google.android.gms.signin.internal.a_2(context, looper, true, clientSettings,
				com.google.android.gms.signin.internal.a_2.q0(clientSettings), connectionCallbacks, connectionFailedListener);
	}
}
