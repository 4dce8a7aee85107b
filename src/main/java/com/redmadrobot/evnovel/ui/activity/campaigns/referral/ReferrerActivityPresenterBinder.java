/*
 * Wires the referrer activity to its presenter for the MVP framework. One descriptor is returned.
 * It asks the activity's provideReferrerPresenter for a new presenter and assigns the instance it
 * receives to the activity's presenter field. The presenter type is ReferralPresenter, even though
 * the activity is the referrer screen.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns.referral;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import app.referral3.ReferralPresenter;
import com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferrerActivity;

public class ReferrerActivityPresenterBinder extends PresenterBinder<ReferrerActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ReferrerActivity>> getPresenterFields() {
        // One slot, because only one presenter field is described.
        final List<com.arellomobile.mvp.presenter.PresenterField<ReferrerActivity>> result =
                new ArrayList<>(1);
        result.add(new ReferrerPresenterField());
        return result;
    }

    public class ReferrerPresenterField
            extends com.arellomobile.mvp.presenter.PresenterField<ReferrerActivity> {
        public ReferrerPresenterField() {
            // The tag names the activity's presenter field, and the class is ReferralPresenter,
            // which bind casts to.
            super("presenter", null, ReferralPresenter.class);
        }

        @Override
        public void bind(final ReferrerActivity target, final MvpPresenter presenter) {
            // Works only if the framework passes a ReferralPresenter, the class declared in the
            // constructor.
            target.presenter = (ReferralPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final ReferrerActivity delegated) {
            // The method name differs from the field descriptor's name; the activity supplies the
            // instance.
            return delegated.provideReferrerPresenter();
        }

    }
}
