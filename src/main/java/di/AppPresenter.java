/*
 * Supplies a presenter's view state: each getViewState call builds a new MapViewState instead of
 * reusing one.
 */
package di;

import app.map.viewstate.MapViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AppPresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MapViewState();
    }
}
