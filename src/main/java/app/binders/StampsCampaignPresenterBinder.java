/*
 * Wires a CheckInView-typed presenter into StampsCampaignInfoCardActivity. The library gets one
 * field from getPresenterFields and calls providePresenter, which delegates to the activity's own
 * providePresenter. The result is handed to bind.
 */
package app.binders;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.plazius.ui.activity.stamps.StampsCampaignInfoCardActivity;

import java.util.ArrayList;
import java.util.List;

import app.screen.injection.CheckInView;

public class StampsCampaignPresenterBinder extends PresenterBinder<StampsCampaignInfoCardActivity> {
    @Override
    public List<PresenterField<StampsCampaignInfoCardActivity>> getPresenterFields() {
        List<PresenterField<StampsCampaignInfoCardActivity>> list = new ArrayList<>(1);
        list.add(new StampsCampaignPresenterField());
        return list;
    }

    public class StampsCampaignPresenterField extends PresenterField<StampsCampaignInfoCardActivity> {
        public StampsCampaignPresenterField() {
            // Declares CheckInView as the presenter class under the tag "presenter".
            super("presenter", null, CheckInView.class);
        }

        @Override
        public void bind(StampsCampaignInfoCardActivity target, MvpPresenter presenter) {
            // The cast requires the presenter to be a CheckInView, and any other type throws
            // ClassCastException here.
            target.presenter = (CheckInView) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StampsCampaignInfoCardActivity target) {
            return target.providePresenter();
        }
    }
}
