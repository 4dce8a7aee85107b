package com.redmadrobot.evnovel.ui.activity;

import com.arellomobile.mvp.g_2;
import com.arellomobile.mvp.j_2;

import app.galnerix.PaymentResultPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the single presenter field of PaymentResultActivity so the framework can create the
 * presenter and assign it.
 */
public class PaymentResultPresenterBinder extends j_2<PaymentResultActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.a_2<PaymentResultActivity>> getPresenterFields() {
        final List<com.arellomobile.mvp.presenter.a_2<PaymentResultActivity>> result =
                new ArrayList<>(1);
        result.add(new PaymentResultPresenterField());
        return result;
    }

    public class PaymentResultPresenterField
            extends com.arellomobile.mvp.presenter.a_2<PaymentResultActivity> {
        public PaymentResultPresenterField() {
            // Tag "presenter" with a null id; the class passed here must match the cast in bind,
            // or bind throws ClassCastException.
            super("presenter", null, PaymentResultPresenter.class);
        }

        @Override
        public void bind(final PaymentResultActivity target, final g_2 presenter) {
            target.presenter = (PaymentResultPresenter) presenter;
        }

        @Override
        public g_2<?> providePresenter(final PaymentResultActivity delegated) {
            // Creation is delegated to the activity's own factory method rather than a default
            // constructor.
            return delegated.providePaymentResultPresenter();
        }

    }

}
