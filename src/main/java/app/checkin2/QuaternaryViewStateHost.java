package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.CheckInView;

/**
 * A new CheckInView view state is returned on every call.
 */
public class QuaternaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckInView();
    }
}
