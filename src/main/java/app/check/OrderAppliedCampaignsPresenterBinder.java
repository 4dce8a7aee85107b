/*
 * Connects OrderAppliedCampaignsActivity to a PromoAnalyticsPresenter through one Moxy presenter
 * field tagged "presenter". Moxy gets the field from getPresenterFields. It obtains the instance
 * through the activity's providePresenter, then calls bind to place it in the activity's presenter
 * field.
 */
package app.check;

import app.galnerix.PromoAnalyticsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.check.OrderAppliedCampaignsActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderAppliedCampaignsPresenterBinder extends PresenterBinder<OrderAppliedCampaignsActivity> {

    @Override
    public List<PresenterField<OrderAppliedCampaignsActivity>> getPresenterFields() {
        // The list holds exactly the one field this binder defines.
        List<PresenterField<OrderAppliedCampaignsActivity>> list = new ArrayList<>(1);
        list.add(new OrderAppliedCampaignsPresenterField());
        return list;
    }


    public class OrderAppliedCampaignsPresenterField
            extends PresenterField<OrderAppliedCampaignsActivity> {

        public OrderAppliedCampaignsPresenterField() {
            super("presenter", null,
                    PromoAnalyticsPresenter.class);
        }

        /**
         * Requires a PromoAnalyticsPresenter; a presenter of another class fails the cast.
         */
        @Override
        public void bind(OrderAppliedCampaignsActivity target, MvpPresenter presenter) {
            target.presenter = (PromoAnalyticsPresenter) presenter;
        }

        /**
         * Creation goes through the activity, which can pass its own data to the presenter.
         */
        @Override
        public MvpPresenter<?> providePresenter(OrderAppliedCampaignsActivity target) {
            return target.providePresenter();
        }
    }
}
