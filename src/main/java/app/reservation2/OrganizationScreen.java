/*
 * Supplies the view state for one screen: getViewState builds a new OrganizationViewState on every
 * call.
 */
package app.reservation2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.schedule.view.OrganizationViewState;

public class OrganizationScreen extends ViewStateProvider 
{


    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrganizationViewState();
    }

}
