/*
 * Turns each HistoryListView2 call into a command object, records it in the inherited command
 * queue and forwards it to any attached views. Every method follows one order: build the command,
 * call beforeApply so its strategy updates the queue, return early if no view is attached, call
 * each view directly, then call afterApply. When a view attaches, the queued commands are applied
 * to it in queue order, so loading, content, empty, error or stub state outlives a recreated view.
 * Navigation commands run once, while display commands accumulate.
 */
package app.screen;

import android.content.Intent;

import app.history3.HistoryListItem;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.AdapterItem;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

import ru.evnovel.guestapp.dto.HistoryDetailParams;

public class OrderHistoryViewState extends MvpViewState<HistoryListView2> implements HistoryListView2 {
  @Override
  public void clearState() {
    OrderHistoryViewState.ClearStateCommand clearStateCommand = new OrderHistoryViewState.ClearStateCommand();
    // beforeApply runs first, so the command is recorded even when the early return below skips
    // delivery.
    mViewCommands.beforeApply(clearStateCommand);

    // With no view attached the method stops here, and the command stays queued for the next view
    // that attaches.
    if (hasNotView()) {
      return;
    }

    // Live views are called directly with the argument, and ClearStateCommand.apply is used only
    // when the queue is replayed; both paths reach the same view method.
    for (HistoryListView2 view : mViews) {view.clearState();}

    mViewCommands.afterApply(clearStateCommand);
  }

  public class ClearStateCommand extends ViewCommand<HistoryListView2> {
    ClearStateCommand() {
      // The string is the command tag. AddToEndStrategy appends a new entry for each clearState
      // call and removes none, so a newly attached view replays every one of them in order.
      super("clearState", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.clearState();
    }
  }

  @Override
  public void close() {
    OrderHistoryViewState.CloseCommand closeCommand = new OrderHistoryViewState.CloseCommand();
    // For OneExecutionStateStrategy, beforeApply adds the command and afterApply removes it again
    // once the views have received it.
    mViewCommands.beforeApply(closeCommand);

    if (hasNotView()) {
      // Returning before afterApply keeps a one-execution command queued, so a close made while no
      // view is attached is delivered once when a view attaches and then dropped.
      return;
    }

    for (HistoryListView2 view : mViews) {view.close();}

    mViewCommands.afterApply(closeCommand);
  }

  public class CloseCommand extends ViewCommand<HistoryListView2> {
    CloseCommand() {
      // Close uses OneExecutionStateStrategy here, where the session and web screens use the
      // single-entry strategy.
      super("close", OneExecutionStateStrategy.class);
      
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.close();
    }
  }

  @Override
  public void openCallScreen(Intent intent) {
    // The intent is held by reference in the command until the one-execution strategy removes it.
    OrderHistoryViewState.OpenCallScreenCommand openCallScreenCommand = new OrderHistoryViewState.OpenCallScreenCommand(intent);
    mViewCommands.beforeApply(openCallScreenCommand);

    if (hasNotView()) {
      return;
    }

    for (HistoryListView2 view : mViews) {view.openCallScreen(intent);}

    mViewCommands.afterApply(openCallScreenCommand);
  }

  public class OpenCallScreenCommand extends ViewCommand<HistoryListView2> {
    public final Intent intent;
    OpenCallScreenCommand(Intent intent) {
      super("openCallScreen", OneExecutionStateStrategy.class);
      this.intent = intent;
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.openCallScreen(intent);
    }
  }

  @Override
  public void showContent(List<AdapterItem<HistoryListItem>> items) {
    // The list is stored by reference and not copied, so a replayed showContent passes whatever
    // the list holds at replay time.
    OrderHistoryViewState.ShowContentCommand showContentCommand = new OrderHistoryViewState.ShowContentCommand(items);
    mViewCommands.beforeApply(showContentCommand);

    if (hasNotView()) {
      return;
    }

    for (HistoryListView2 view : mViews) {view.showContent(items);}

    mViewCommands.afterApply(showContentCommand);
  }

  public class ShowContentCommand extends ViewCommand<HistoryListView2> {
    public final List<AdapterItem<HistoryListItem>> items;
    ShowContentCommand(List<AdapterItem<HistoryListItem>> items) {
      // Each showContent call is kept: after showLoading, showContent(a) and showContent(b), a
      // reattached view replays all three in that order and ends on list b.
      super("showContent", AddToEndStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.showContent(items);
    }
  }

  @Override
  public void showEmpty() {
    OrderHistoryViewState.ShowEmptyCommand showEmptyCommand = new OrderHistoryViewState.ShowEmptyCommand();
    mViewCommands.beforeApply(showEmptyCommand);

    if (hasNotView()) {
      return;
    }

    for (HistoryListView2 view : mViews) {view.showEmpty();}

    mViewCommands.afterApply(showEmptyCommand);
  }

  public class ShowEmptyCommand extends ViewCommand<HistoryListView2> {
    ShowEmptyCommand() {
      // showEmpty, showError, showLoading and showStub append in the same way, so the last of them
      // called decides what a replayed view ends up showing.
      super("showEmpty", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.showEmpty();
    }
  }

  @Override
  public void showError(String message) {
    // The message is stored and passed on as given, with no null check here.
    OrderHistoryViewState.ShowErrorCommand showErrorCommand = new OrderHistoryViewState.ShowErrorCommand(message);
    mViewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (HistoryListView2 view : mViews) {view.showError(message);}

    mViewCommands.afterApply(showErrorCommand);
  }

  public class ShowErrorCommand extends ViewCommand<HistoryListView2> {
    public final String message;
    ShowErrorCommand(String message) {
      super("showError", AddToEndStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.showError(message);
    }
  }

  @Override
  public void showLoading() {
    OrderHistoryViewState.ShowLoadingCommand showLoadingCommand = new OrderHistoryViewState.ShowLoadingCommand();
    mViewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (HistoryListView2 view : mViews) {view.showLoading();}

    mViewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<HistoryListView2> {
    ShowLoadingCommand() {
      super("showLoading", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showStub() {
    OrderHistoryViewState.ShowStubCommand showStubCommand = new OrderHistoryViewState.ShowStubCommand();
    mViewCommands.beforeApply(showStubCommand);

    if (hasNotView()) {
      return;
    }

    for (HistoryListView2 view : mViews) {view.showStub();}

    mViewCommands.afterApply(showStubCommand);
  }

  public class ShowStubCommand extends ViewCommand<HistoryListView2> {
    ShowStubCommand() {
      super("showStub", AddToEndStrategy.class);
      
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.showStub();
    }
  }

  @Override
  public void switchToOrderDetailsScreen(HistoryDetailParams params) {
    // params stays queued until it is delivered once, so a details request made while no view is
    // attached opens when the next view attaches.
    OrderHistoryViewState.SwitchToOrderDetailsCommand switchToOrderDetailsScreenCommand = new OrderHistoryViewState.SwitchToOrderDetailsCommand(params);
    mViewCommands.beforeApply(switchToOrderDetailsScreenCommand);

    if (hasNotView()) {
      return;
    }

    for (HistoryListView2 view : mViews) {view.switchToOrderDetailsScreen(params);}

    mViewCommands.afterApply(switchToOrderDetailsScreenCommand);
  }

  public class SwitchToOrderDetailsCommand extends ViewCommand<HistoryListView2> {
    public final HistoryDetailParams params;
    SwitchToOrderDetailsCommand(HistoryDetailParams params) {
      // Navigation to details uses OneExecutionStateStrategy, the same as close.
      super("switchToOrderDetailsScreen", OneExecutionStateStrategy.class);
      this.params = params;
    }

    @Override
    public void apply(HistoryListView2 mvpView) {
      mvpView.switchToOrderDetailsScreen(params);
    }
  }
}
