package app.base;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * SitePresenter's view state provider: its view state is SiteView$$State.
 */
public class StatefulPresenter extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new view state is built on every call, so no two calls return the same instance.
        return new SiteView$$State();
    }
}
