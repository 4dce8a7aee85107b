/*
 * Supplies the view state for one screen: every getViewState call creates a separate
 * ResultViewState instance.
 */
package app.reservation2;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;

import app.schedule.view.ResultViewState;

public class OrganizationListScreen extends ViewStateProvider 
{

    @Override
    public MvpViewState<? extends MvpView> getViewState() 
    {
        return new ResultViewState();
    }

}
