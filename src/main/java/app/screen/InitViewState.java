/*
 * Records each init call of InitView in the command queue and then forwards it to every attached
 * view, so a view that attaches later still gets init when the queue is replayed.
 */
package app.screen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;


public class InitViewState extends MvpViewState<InitView> implements InitView {
  @Override
  public void init() {
    InitViewState.InitCommand initCommand = new InitViewState.InitCommand();
    // The command is queued before the view check, so the call is kept even when no view is
    // attached.
    mViewCommands.beforeApply(initCommand);

    if (hasNotView()) {
      return;
    }

    for (InitView view : mViews) {view.init();}

    mViewCommands.afterApply(initCommand);
  }

  public class InitCommand extends ViewCommand<InitView> {
    InitCommand() {
      super("init", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(InitView mvpView) {
      mvpView.init();
    }
  }
}
