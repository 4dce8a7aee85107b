/*
 * Keeps a replayable record of MainView2 calls. Each interface method wraps its arguments in a
 * ViewCommand and hands it to mViewCommands.beforeApply, where the command's strategy decides how
 * it joins the queue, then calls the attached views directly. The queue lets MvpViewState bring a
 * view that attaches later up to date, and each command's apply repeats the original call with the
 * captured arguments. Content and loading use AddToEndStrategy, so every call is kept; the error
 * and screen switches use AddToEndSingleStrategy, so only the newest command of that class stays
 * queued.
 */
package app.viewstate;

import app.order.params.SplitOrderParams;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.common.Url;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * View state for MainView2. Every method calls beforeApply first, returns early when no view is
 * attached, calls each view in mViews, and calls afterApply last.
 */
public class MainViewState extends MvpViewState<MainView2> implements MainView2 {
  @Override
  public void showContent(String placeId, Url deepLink) {
    // The command captures placeId and deepLink before the view check, so the call is recorded
    // even while no view is attached.
    ShowContentCommand command = new ShowContentCommand(placeId, deepLink);
    mViewCommands.beforeApply(command);
    // From here on, nothing runs without an attached view. beforeApply has already been called for the
    // command.
    if (hasNotView()) return;

    for (MainView2 view : mViews) {
      view.showContent(placeId, deepLink);
    }

    // afterApply is reached only after the loop over mViews has finished.
    mViewCommands.afterApply(command);
  }

  /**
   * The field content holds the placeId argument and url holds deepLink; apply passes them back in
   * that order, so a replay matches the original call.
   */
  public class ShowContentCommand extends ViewCommand<MainView2> {
    public final String content;

    public final Url url;

    ShowContentCommand(String content, Url url) {
      // Uses AddToEndStrategy, unlike the screen switches in this class, which use
      // AddToEndSingleStrategy.
      super("showContent", AddToEndStrategy.class);
      this.content = content;
      this.url = url;
    }

    @Override
    public void apply(MainView2 mvpView) {
      mvpView.showContent(content, url);
    }
  }

  @Override
  public void showErrorAndSwitchToMainScreen(String message) {
    ShowErrorAndSwitchToMainScreenCommand command = new ShowErrorAndSwitchToMainScreenCommand(message);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (MainView2 view : mViews) {
      view.showErrorAndSwitchToMainScreen(message);
    }

    mViewCommands.afterApply(command);
  }

  public class ShowErrorAndSwitchToMainScreenCommand extends ViewCommand<MainView2> {
    public final String errorMessage;

    ShowErrorAndSwitchToMainScreenCommand(String errorMessage) {
      // With AddToEndSingleStrategy, a second error message replaces the first in the queue, so a
      // view attaching later sees only the latest message.
      super("showErrorAndSwitchToMainScreen", AddToEndSingleStrategy.class);
      this.errorMessage = errorMessage;
    }

    @Override
    public void apply(MainView2 mvpView) {
      mvpView.showErrorAndSwitchToMainScreen(errorMessage);
    }
  }

  @Override
  public void showLoading() {
    // Each call adds its own entry: loading, content, loading before any view attaches replays as
    // those three calls in that order.
    ShowLoadingCommand command = new ShowLoadingCommand();
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (MainView2 view : mViews) {
      view.showLoading();
    }

    mViewCommands.afterApply(command);
  }

  public class ShowLoadingCommand extends ViewCommand<MainView2> {
    ShowLoadingCommand() {
      // Uses AddToEndStrategy, the same strategy as showContent.
      super("showLoading", AddToEndStrategy.class);
    }

    @Override
    public void apply(MainView2 mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void switchToAuthorizationScreen() {
    // Has no arguments. It follows the same beforeApply, check, loop, afterApply order as the other methods.
    SwitchToAuthorizationScreenCommand command = new SwitchToAuthorizationScreenCommand();
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (MainView2 view : mViews) {
      view.switchToAuthorizationScreen();
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToAuthorizationScreenCommand extends ViewCommand<MainView2> {
    SwitchToAuthorizationScreenCommand() {
      // Repeated switches leave one SwitchToAuthorizationScreenCommand queued, but they do not
      // remove a queued SwitchToMainScreenCommand, since the single strategy matches by command
      // class.
      super("switchToAuthorizationScreen", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainView2 mvpView) {
      mvpView.switchToAuthorizationScreen();
    }
  }

  @Override
  public void switchToMainScreen() {
    SwitchToMainScreenCommand command = new SwitchToMainScreenCommand();
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (MainView2 view : mViews) {
      view.switchToMainScreen();
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToMainScreenCommand extends ViewCommand<MainView2> {
    SwitchToMainScreenCommand() {
      // Calling switchToMainScreen twice before a view attaches replays it once, at the position
      // of the latest call.
      super("switchToMainScreen", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainView2 mvpView) {
      mvpView.switchToMainScreen();
    }
  }

  @Override
  public void switchToSplitScreen(SplitOrderParams splitParams) {
    // The command stores the splitParams reference, and the same reference is passed again when
    // the command is replayed.
    SwitchToSplitScreenCommand command = new SwitchToSplitScreenCommand(splitParams);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (MainView2 view : mViews) {
      view.switchToSplitScreen(splitParams);
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToSplitScreenCommand extends ViewCommand<MainView2> {
    public final SplitOrderParams splitParams;

    SwitchToSplitScreenCommand(SplitOrderParams splitParams) {
      super("switchToSplitScreen", AddToEndSingleStrategy.class);
      this.splitParams = splitParams;
    }

    @Override
    public void apply(MainView2 mvpView) {
      mvpView.switchToSplitScreen(splitParams);
    }
  }
}
