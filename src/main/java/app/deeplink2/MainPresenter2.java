/*
 * Supplies MainViewState to the MVP library: each getViewState call builds a new MainViewState,
 * and the class itself keeps no state.
 */
package app.deeplink2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.viewstate.MainViewState;

public class MainPresenter2 extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainViewState();
    }
}
