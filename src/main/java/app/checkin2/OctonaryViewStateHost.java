/*
 * Hands out a view state for the MVP library, and each getViewState call builds a separate
 * CheckoutViewState.
 */
package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.CheckoutViewState;

public class OctonaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckoutViewState();
    }
}
