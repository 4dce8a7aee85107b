package app.notifications.ui;

import app.ui.view.ScreenViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies a view state for the root screen without holding any presenter logic of its own.
 */
public class RootPresenter extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // A new ScreenViewState is built on every call, so callers get no shared command history between
    // calls.
    return new ScreenViewState();
  }
}
