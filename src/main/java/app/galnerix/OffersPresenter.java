/*
 * Supplies the MVP framework a fresh CloseViewState on each getViewState call; no instance is
 * cached or shared.
 */
package app.galnerix;

import app.orderpayment.view.CloseViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OffersPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CloseViewState();
    }
}
