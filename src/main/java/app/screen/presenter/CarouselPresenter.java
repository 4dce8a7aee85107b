/*
 * Returns a new CarouselViewState from each getViewState call, so every caller gets its own
 * view-state instance.
 */
package app.screen.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.feed.view.CarouselViewState;

/**
 * Provides the carousel view state.
 */
public class CarouselPresenter extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CarouselViewState();
    }
}
