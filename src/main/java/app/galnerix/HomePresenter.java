/*
 * Supplies the MVP framework a fresh EmptyViewState on each getViewState call; no instance is
 * cached or shared.
 */
package app.galnerix;

import app.orderpayment.view.EmptyViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class HomePresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmptyViewState();
    }
}
