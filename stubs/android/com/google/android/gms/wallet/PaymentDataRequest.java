// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet, not served): written from this app's callers; Google Pay is never ready and never pays.
package com.google.android.gms.wallet;

/** The payment request, kept as the JSON the app builds. */
public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
