/*
 * Factory that receives sign-in client construction requests; it casts the supplied options to
 * SignInApiOptions and reads the mode constant from the internal sign-in client class.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;

final class SignInApiFactory extends com.google.android.gms.common.api.a_2.a_3 {

	@Override
    public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, ClientSettings clientSettings,
            Object apiOptions, com.google.android.gms.common.api.c_2.b_2 connectionCallbacks, com.google.android.gms.common.api.c_2.c_3 connectionFailedListener) {
		// Options of any other type make this cast throw ClassCastException.
		SignInApiOptions options = (SignInApiOptions) apiOptions;
        int mode = com.google.android.gms.signin.internal.a_2.M;
        throw null;
	}
}
