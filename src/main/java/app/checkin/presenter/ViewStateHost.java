package app.checkin.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import organization.OrganizationCheckInView;

/**
 * Each call returns a new OrganizationCheckInView view state.
 */
public class ViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationCheckInView();
    }
}
