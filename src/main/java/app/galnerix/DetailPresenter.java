package app.galnerix;

import app.orderpayment.view.RetryViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Gives the MVP framework a new RetryViewState for the presenter.
 */
public class DetailPresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call makes a new state, so commands are never shared.
        return new RetryViewState();
    }
}
