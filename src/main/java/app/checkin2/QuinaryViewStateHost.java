package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.TableOrderViewState;

/**
 * Each presenter gets its own TableOrderViewState, built fresh per call.
 */
public class QuinaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TableOrderViewState();
    }
}
