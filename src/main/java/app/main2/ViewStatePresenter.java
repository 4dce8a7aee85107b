/*
 * Returns a new PlacesViewState on every getViewState call; nothing is cached, so two calls never
 * return the same instance.
 */
package app.main2;

import app.ui.places.PlacesViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ViewStatePresenter extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PlacesViewState();
  }
}
