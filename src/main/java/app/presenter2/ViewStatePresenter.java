package app.presenter2;

import app.map.viewstate.MapViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * View state provider of NetworkPlacesMapPresenter (its view is PlacesMapView, whose state is MapViewState).
 * A fresh MapViewState is built on every call, so no two callers of this provider share one
 * view state.
 */
public class ViewStatePresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MapViewState();
    }
}
