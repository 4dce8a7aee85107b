package app.presenter2;

import app.places.map.ScreenViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * A fresh ScreenViewState is built on every call, so no two callers of this provider share one
 * view state.
 */
public class ViewStatePresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ScreenViewState();
    }
}
