/*
 * Queues SessionView calls so that a session screen's view gets state updates and the close
 * request both when they happen and when a view attaches later. Each method records its command
 * with beforeApply, stops if no view is attached, calls the views, then runs afterApply.
 */
package app.session;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import state.SessionState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class SessionViewState extends MvpViewState<SessionView> implements SessionView {
  @Override
  public void applyState(SessionState state) {
    SessionViewState.ApplyStateCommand applyStateCommand = new SessionViewState.ApplyStateCommand(state);
    mViewCommands.beforeApply(applyStateCommand);

    if (hasNotView()) {
      return;
    }

    for (SessionView view : mViews) {view.applyState(state);}

    mViewCommands.afterApply(applyStateCommand);
  }

  public class ApplyStateCommand extends ViewCommand<SessionView> {
    public final SessionState state;
    ApplyStateCommand(SessionState state) {
      // Every applyState call is appended and none is removed, so states s1 and then s2 replay in
      // that order and a reattached view ends on s2.
      super("applyState", AddToEndStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.applyState(state);
    }
  }

  @Override
  public void close() {
    SessionViewState.CloseCommand closeCommand = new SessionViewState.CloseCommand();
    mViewCommands.beforeApply(closeCommand);

    if (hasNotView()) {
      return;
    }

    for (SessionView view : mViews) {view.close();}

    mViewCommands.afterApply(closeCommand);
  }

  public class CloseCommand extends ViewCommand<SessionView> {
    CloseCommand() {
      // Only the latest close command is kept, and it stays queued after delivery.
      super("close", AddToEndSingleStrategy.class);
      
    }

    @Override
    public void apply(SessionView mvpView) {
      mvpView.close();
    }
  }
}
