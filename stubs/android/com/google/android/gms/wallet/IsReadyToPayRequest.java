// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet, not served): written from this app's callers; Google Pay is never ready and never pays.
package com.google.android.gms.wallet;

/** The readiness request, kept as the JSON the app builds. */
public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
