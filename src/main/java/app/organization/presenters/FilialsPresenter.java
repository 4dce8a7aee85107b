/*
 * Each getViewState call builds and returns a new SplitOrderViewState, so no view state instance
 * is shared between callers.
 */
package app.organization.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.viewstate.SplitOrderViewState;

public class FilialsPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SplitOrderViewState();
    }
}
