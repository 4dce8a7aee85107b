package com.redmadrobot.evnovel.ui.activity.campaigns.referral;

import com.arellomobile.mvp.g_2;
import com.arellomobile.mvp.j_2;

import java.util.ArrayList;
import java.util.List;

import app.referral3.ReferralLinkPresenter;

/**
 * Lists the single presenter field of ReferralActivity for the framework to fill.
 */
public class ReferralActivityPresenterBinder extends j_2<ReferralActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.a_2<ReferralActivity>> getPresenterFields() {
        final List<com.arellomobile.mvp.presenter.a_2<ReferralActivity>> result =
                new ArrayList<>(1);
        result.add(new ReferralPresenterField());
        return result;
    }

    public class ReferralPresenterField
            extends com.arellomobile.mvp.presenter.a_2<ReferralActivity> {
        public ReferralPresenterField() {
            // The tag is "referralPresenter", unlike the sibling binders; the class must match the
            // cast in bind.
            super("referralPresenter", null, ReferralLinkPresenter.class);
        }

        @Override
        public void bind(final ReferralActivity target, final g_2 presenter) {
            target.presenter = (ReferralLinkPresenter) presenter;
        }

        @Override
        public g_2<?> providePresenter(final ReferralActivity delegated) {
            // The activity's providePresenter method supplies the instance, so its setup stays in
            // the activity.
            return delegated.providePresenter();
        }

    }
}
