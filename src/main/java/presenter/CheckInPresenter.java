package presenter;

import app.nfc.NfcPosViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies a new NfcPosViewState as the view state on each request.
 */
public class CheckInPresenter extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NfcPosViewState();
    }
}
