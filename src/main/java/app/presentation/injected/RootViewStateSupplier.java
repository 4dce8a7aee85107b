/*
 * Supplies a RootViewState as the Moxy view state, creating a new instance on every call.
 */
package app.presentation.injected;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import rootview.RootViewState;

public class RootViewStateSupplier extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RootViewState();
    }
}
