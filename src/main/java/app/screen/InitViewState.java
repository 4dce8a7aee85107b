package app.screen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import strategy.AddToEndStrategy2;

/**
 * View state for InitView; init is its only call.
 */
public class InitViewState extends MvpViewState<InitView> implements InitView {
  @Override
  public void init() {
    InitViewState.InitCommand initCommand = new InitViewState.InitCommand();
    // Runs even with no view attached, so init is still handed over for a view that attaches
    // later.
    mViewCommands.b(initCommand);

    if (hasNotView()) {
      return;
    }

    for (InitView view : mViews) {view.init();}

    mViewCommands.a(initCommand);
  }

  public class InitCommand extends ViewCommand<InitView> {
    InitCommand() {
      // This is the only command here using AddToEndStrategy2 rather than the plain add-to-end
      // strategy.
      super("init", AddToEndStrategy2.class);
      
    }

    @Override
    public void apply(InitView mvpView) {
      mvpView.init();
    }
  }
}
