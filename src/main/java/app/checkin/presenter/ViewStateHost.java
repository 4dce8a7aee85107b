/*
 * Gives the MVP library a view state on request, and because each object is fresh, no two callers
 * share recorded view commands.
 */
package app.checkin.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import organization.CheckInChoiceViewState;

/**
 * Each call returns a new CheckInChoiceViewState view state.
 */
public class ViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckInChoiceViewState();
    }
}
