/*
 * Supplies a presenter's view state by returning a fresh OrganizationViewImpl on every
 * getViewState call, so no instance is shared.
 */
package app.organization.presenter;

import app.organization.view.OrganizationViewImpl;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ContentPresenterBase extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationViewImpl();
    }
}
