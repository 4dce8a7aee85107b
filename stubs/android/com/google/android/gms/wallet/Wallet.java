// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet, not served): written from this app's callers; Google Pay is never ready and never pays.
package com.google.android.gms.wallet;

import android.content.Context;

/** Entry point: hands out the payments client. */
public final class Wallet {
    private Wallet() {}

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        // The context is ignored; the library's client uses it to reach Google Play services.
        return new PaymentsClient(options.environment);
    }

    /** Options of the client: the environment (production or test). */
    public static final class WalletOptions {
        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
