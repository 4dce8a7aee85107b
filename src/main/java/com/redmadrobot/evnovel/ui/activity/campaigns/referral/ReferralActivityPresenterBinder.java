/*
 * Describes to the MVP framework how the referral activity receives its link presenter. The binder
 * returns one descriptor. That descriptor gets a new presenter from the activity's
 * providePresenter method and writes the instance it is given into the activity's
 * referralPresenter field.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns.referral;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

import app.referral3.ReferralLinkPresenter;

public class ReferralActivityPresenterBinder extends PresenterBinder<ReferralActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ReferralActivity>> getPresenterFields() {
        // Capacity of one matches the single descriptor added.
        final List<com.arellomobile.mvp.presenter.PresenterField<ReferralActivity>> result =
                new ArrayList<>(1);
        result.add(new ReferralPresenterField());
        return result;
    }

    public class ReferralPresenterField
            extends com.arellomobile.mvp.presenter.PresenterField<ReferralActivity> {
        public ReferralPresenterField() {
            // The tag matches the referralPresenter field that bind assigns, and the class matches
            // the cast there.
            super("referralPresenter", null, ReferralLinkPresenter.class);
        }

        @Override
        public void bind(final ReferralActivity target, final MvpPresenter presenter) {
            // The cast relies on the framework passing an instance of the class declared in the
            // constructor.
            target.referralPresenter = (ReferralLinkPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final ReferralActivity delegated) {
            // The activity builds the presenter, so any construction arguments come from it.
            return delegated.providePresenter();
        }

    }
}
