package app.checkin2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.checkout3.EmptyViewState;

/**
 * Each call to getViewState builds a new instance, so no view state is shared between presenters.
 */
public class PrimaryViewStateHost extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A fresh EmptyViewState is returned on every request.
        return new EmptyViewState();
    }
}
