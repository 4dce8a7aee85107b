/*
 * Each getViewState call creates and returns a fresh SplitScreenViewState; the class holds no
 * state and shares nothing between calls.
 */
package app.organization.presenters;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.viewstate.SplitScreenViewState;

public class AboutPresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SplitScreenViewState();
    }
}
