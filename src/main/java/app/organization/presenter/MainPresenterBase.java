/*
 * Supplies a presenter's view state by creating a new OrganizationViewState on each getViewState
 * call, so calls never share one.
 */
package app.organization.presenter;

import app.organization.view.OrganizationViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainPresenterBase extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationViewState();
    }
}
