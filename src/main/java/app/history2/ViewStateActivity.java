package app.history2;

import app.historydetail.HistoryDetailViewState;
import com.arellomobile.mvp.i_2;
import com.arellomobile.mvp.m_2;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the view state used for the history detail screen. getViewState always returns a new
 * HistoryDetailViewState, so no instance is shared between calls.
 */
public class ViewStateActivity extends m_2 {
  /**
   * The wildcard return type lets this override hand back a state typed for a narrower view than
   * i_2.
   */
  @Override public MvpViewState<? extends i_2> getViewState() {
    return new HistoryDetailViewState();
  }
}
