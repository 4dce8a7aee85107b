/*
 * Supplies the view state for one screen: every call returns a new OrganizationDetailsViewState,
 * so calls share no instance.
 */
package app.reservation2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.schedule.view.OrganizationDetailsViewState;

public class OrganizationDetailsScreen extends ViewStateProvider 
{

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationDetailsViewState();
    }

}
