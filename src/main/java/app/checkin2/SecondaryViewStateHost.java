package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.MainView2;

/**
 * Provides a new MainView2 view state for each presenter that asks.
 */
public class SecondaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainView2();
    }
}
