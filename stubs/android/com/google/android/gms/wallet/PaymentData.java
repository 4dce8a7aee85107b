// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet, not served): written from this app's callers; Google Pay is never ready and never pays.
package com.google.android.gms.wallet;

import android.content.Intent;

/** The result of a payment as JSON; the stand-in never pays, so no intent carries one. */
public final class PaymentData {
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
