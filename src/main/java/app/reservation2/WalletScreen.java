/*
 * Supplies the view state for one screen: a fresh WalletViewState is created every time
 * getViewState runs.
 */
package app.reservation2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.schedule.view.WalletViewState;

public class WalletScreen extends ViewStateProvider 
{


    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WalletViewState();
    }

}
