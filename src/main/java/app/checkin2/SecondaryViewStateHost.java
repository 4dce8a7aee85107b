package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.OrderInfoViewState;

/**
 * Provides a new OrderInfoViewState view state for each presenter that asks.
 */
public class SecondaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderInfoViewState();
    }
}
