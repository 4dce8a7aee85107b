package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.OrderItemsViewState;

/**
 * A new OrderItemsViewState is created per call, so recorded commands are never shared.
 */
public class TertiaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderItemsViewState();
    }
}
