/*
 * Each getViewState call returns a fresh NearOrganizationViewState; nothing is cached between
 * calls.
 */
package app.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import app.marketing3.NearOrganizationViewState;

public class ScreenPresenter extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new NearOrganizationViewState();
	}
}
