/*
 * Tells the MVP framework how to give the payment-result activity its presenter.
 * getPresenterFields returns one descriptor. Its providePresenter asks the activity to build the
 * presenter, and its bind stores the instance the framework hands over in the activity's presenter
 * field.
 */
package com.redmadrobot.evnovel.ui.activity;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import app.galnerix.PaymentResultPresenter;
import ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentResultPresenterBinder extends PresenterBinder<PaymentResultActivity> {
    @Override
    public List<PresenterField<PaymentResultActivity>> getPresenterFields() {
        // Sized for the single descriptor added below.
        final List<PresenterField<PaymentResultActivity>> result =
                new ArrayList<>(1);
        result.add(new PaymentResultPresenterField());
        return result;
    }

    public class PaymentResultPresenterField
            extends PresenterField<PaymentResultActivity> {
        public PaymentResultPresenterField() {
            // The tag string is the same as the name of the activity field that bind writes.
            super("presenter", null, PaymentResultPresenter.class);
        }

        @Override
        public void bind(final PaymentResultActivity target, final MvpPresenter presenter) {
            // The cast holds because the descriptor declares PaymentResultPresenter as its
            // presenter class.
            target.presenter = (PaymentResultPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final PaymentResultActivity delegated) {
            // Creation is left to the activity, so it chooses how the presenter is built.
            return delegated.providePaymentResultPresenter();
        }

    }

}
