package app.referral2;

import app.marketing.CampaignListViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies a new CampaignListViewState on each call to the presenter that uses this provider.
 */
public class ThirdViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CampaignListViewState();
    }
}
