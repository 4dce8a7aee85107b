/*
 * Supplies the view state for one screen: every call to getViewState builds a fresh
 * NearbyPlacesViewState, so calls share no state.
 */
package app.checkin3;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.nearby.NearbyPlacesViewState;

public class MainScreen2 extends ViewStateProvider 
{

    @Override
    public MvpViewState<? extends MvpView> getViewState() {

        return new NearbyPlacesViewState();
    }


}
