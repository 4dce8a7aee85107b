/*
 * Supplies an EmptyViewState as the Moxy view state, creating a new instance on every call.
 */
package app.dashboard;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import app.state.EmptyViewState;

public class DashboardViewStateSupplier extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmptyViewState();
    }
}
