/*
 * Returns a new DisplayableListViewState on every getViewState call; it is a ViewStateProvider and
 * holds no presenter logic.
 */
package app.screen.injection;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ld.DisplayableListViewState;

/**
 * Provides the map view state.
 */
public class MapPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DisplayableListViewState();
    }
}
