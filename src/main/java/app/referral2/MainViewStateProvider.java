/*
 * Hands the MVP framework a fresh CampaignViewState on every getViewState call, so no two callers
 * share one instance.
 */
package app.referral2;

import app.marketing.CampaignViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CampaignViewState();
    }
}
