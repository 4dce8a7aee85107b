package app.deeplink;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.app.DeepLink;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * View state for DeepLinkView. Each method wraps its call in a command so the call can be applied
 * to views through that command. Every method follows the same order: beforeApply, then the view check,
 * then the calls, then afterApply.
 */
public class DeepLinkViewState extends MvpViewState<DeepLinkView> implements DeepLinkView {
  @Override
  public void switchToStartScreen(DeepLink link) {
    // The command is built before the view check, so it exists even when no view is attached.
    SwitchToStartScreenCommand command = new SwitchToStartScreenCommand(link);
    mViewCommands.beforeApply(command);
    // With no view attached, the method returns here. beforeApply has already run, but no view call
    // is made and afterApply is skipped.
    if (hasNotView()) return;

    for (DeepLinkView view : mViews) {
      view.switchToStartScreen(link);
    }

    // afterApply runs only after every attached view has received the call.
    mViewCommands.afterApply(command);
  }

  public class SwitchToStartScreenCommand extends ViewCommand<DeepLinkView> {
    public final DeepLink link;

    SwitchToStartScreenCommand(DeepLink link) {
      // Uses OneExecutionStateStrategy with the tag "switchToStartScreen".
      super("switchToStartScreen", OneExecutionStateStrategy.class);
      this.link = link;
    }

    /**
     * Replays the stored link to a view.
     */
    @Override
    public void apply(DeepLinkView mvpView) {
      mvpView.switchToStartScreen(link);
    }
  }

  @Override
  public void requestFirebaseDeepLink(
      Function1<? super DeepLink, Unit> callback) {
    // The callback is kept inside the command. A view that receives the command later gets this
    // same callback object.
    GetFireBaseDeepLinkCommand command = new GetFireBaseDeepLinkCommand(callback);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (DeepLinkView view : mViews) {
      view.requestFirebaseDeepLink(callback);
    }

    mViewCommands.afterApply(command);
  }

  public class GetFireBaseDeepLinkCommand
            extends ViewCommand<DeepLinkView> {
    public final Function1<? super DeepLink, Unit> callback;

    GetFireBaseDeepLinkCommand(Function1<? super DeepLink, Unit> callback) {
      // The tag "getFireBaseDeepLink" differs from the method name requestFirebaseDeepLink. Code
      // that matches commands by tag must use this string.
      super("getFireBaseDeepLink", OneExecutionStateStrategy.class);
      this.callback = callback;
    }

    @Override
    public void apply(DeepLinkView mvpView) {
      mvpView.requestFirebaseDeepLink(callback);
    }
  }
}
