package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.RpkCheckInViewState;

/**
 * A new RpkCheckInViewState view state is returned on every call.
 */
public class QuaternaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RpkCheckInViewState();
    }
}
