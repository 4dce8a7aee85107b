package app.base;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

import viewstates.StatefulViewState;

public class StatefulPresenter extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new view state is built on every call, so no two calls return the same instance.
        return new StatefulViewState();
    }
}
