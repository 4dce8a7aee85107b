/*
 * Returns a new OrganizationViewState from each getViewState call, so the MVP framework gets an
 * unshared view state through this provider.
 */
package app.ui.screens;

import app.organization2.OrganizationViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ScreenViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationViewState();
    }
}
