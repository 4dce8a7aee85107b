/*
 * Supplies the MVP view state for check-in: every getViewState call builds a new CheckInViewState.
 */
package checkin;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import views.CheckInViewState;

public class ViewStatePresenter extends ViewStateProvider {

	@Override
    public MvpViewState<? extends MvpView> getViewState() {
		return new CheckInViewState();
	}
}
