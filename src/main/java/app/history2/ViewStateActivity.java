package app.history2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the view state used for the history detail screen. getViewState always returns a new
 * PlaceActionsView$$State, so no instance is shared between calls.
 */
public class ViewStateActivity extends ViewStateProvider {
  /**
   * The wildcard return type lets this override hand back a state typed for a narrower view than
   * MvpView.
   */
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new lc.PlaceActionsView$$State();
  }
}
