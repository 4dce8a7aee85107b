/*
 * Provides the view state for a presenter, returning a new NfcTagViewState on every getViewState
 * call.
 */
package presenter;

import app.nfc.NfcTagViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainPresenter2 extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NfcTagViewState();
    }
}
