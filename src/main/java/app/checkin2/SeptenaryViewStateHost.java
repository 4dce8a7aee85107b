package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.CheckInTypeViewState;

/**
 * Each call builds a new CheckInTypeViewState, so command queues are never shared.
 */
public class SeptenaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckInTypeViewState();
    }
}
