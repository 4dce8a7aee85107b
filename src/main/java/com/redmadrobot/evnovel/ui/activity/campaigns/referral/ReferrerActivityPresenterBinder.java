package com.redmadrobot.evnovel.ui.activity.campaigns.referral;

import com.arellomobile.mvp.g_2;
import com.arellomobile.mvp.j_2;

import java.util.ArrayList;
import java.util.List;

import app.referral3.ReferralPresenter;

/**
 * Lists the single presenter field of ReferrerActivity; it holds a ReferralPresenter, not a
 * ReferralLinkPresenter.
 */
public class ReferrerActivityPresenterBinder extends j_2<ReferrerActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.a_2<ReferrerActivity>> getPresenterFields() {
        final List<com.arellomobile.mvp.presenter.a_2<ReferrerActivity>> result =
                new ArrayList<>(1);
        result.add(new ReferrerPresenterField());
        return result;
    }

    public class ReferrerPresenterField
            extends com.arellomobile.mvp.presenter.a_2<ReferrerActivity> {
        public ReferrerPresenterField() {
            // The class passed here must match the cast in bind, or binding throws
            // ClassCastException.
            super("presenter", null, ReferralPresenter.class);
        }

        @Override
        public void bind(final ReferrerActivity target, final g_2 presenter) {
            target.presenter = (ReferralPresenter) presenter;
        }

        @Override
        public g_2<?> providePresenter(final ReferrerActivity delegated) {
            return delegated.provideReferrerPresenter();
        }

    }
}
