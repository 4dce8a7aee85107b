/*
 * Provider with no fields: each getViewState call builds a separate PaymentResultViewState, so no
 * view state is reused between calls.
 */
package app.galnerix;

import app.orderpayment.view.PaymentResultViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Gives the MVP framework a new PaymentResultViewState.
 */
public class ListPresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentResultViewState();
    }
}
