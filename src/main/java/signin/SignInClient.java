/*
 * Sign-in client contract: connect, disconnect and clear, save a default account, and report
 * results to callbacks.
 */
package signin;

import callbacks.SignInCallbacks;

public interface SignInClient extends com.google.android.gms.common.api.a_2.f_2 {
	void connect();

	void disconnectAndClear();

	void saveDefaultAccount(com.google.android.gms.common.internal.e_2 account, boolean sync);

	void checkSignInResult(SignInCallbacks callbacks);
}
