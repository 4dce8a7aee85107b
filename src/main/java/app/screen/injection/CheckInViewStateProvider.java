/*
 * Creates a new GiftCampaignViewState on every getViewState call, so no view-state instance is
 * shared between callers.
 */
package app.screen.injection;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ld.GiftCampaignViewState;

public class CheckInViewStateProvider extends ViewStateProvider {

    @Override public MvpViewState<? extends MvpView> getViewState() {
        return new GiftCampaignViewState();
    }
}
