/*
 * Stateless provider: every getViewState call builds its own PermissionsViewState, so callers
 * never share an instance with another.
 */
package app.galnerix;

import app.orderpayment.view.PermissionsViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Gives the MVP framework a new PermissionsViewState.
 */
public class MapPresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PermissionsViewState();
    }
}
