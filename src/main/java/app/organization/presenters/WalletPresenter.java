/*
 * Returns a newly built MainViewState on every getViewState call; the class keeps no fields and no
 * cached instance.
 */
package app.organization.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.viewstate.MainViewState;

public class WalletPresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainViewState();
    }
}
