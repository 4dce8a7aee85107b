/*
 * Mirrors SplitOrderView calls into a command queue. Each interface method builds a ViewCommand
 * holding its arguments and passes it to mViewCommands.beforeApply. It returns if no view is
 * attached; otherwise it calls each view in mViews and then afterApply. The queue lets a view that
 * attaches later receive the recorded calls through each command's apply. Most calls use
 * AddToEndSingleStrategy and keep only their newest command per class; the process dialog, data,
 * loading, stub and error-dialog calls use AddToEndStrategy and keep every call in order.
 */
package app.viewstate;

import app.checkout2.CheckParams;
import app.order.params.SubOrderParams;
import app.splitorder.SplitOrderUiData;

import checkin5.OrderUpdatingParams;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.plazius.model.app.ShareLink;
import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class SplitOrderViewState extends MvpViewState<SplitOrderView> implements SplitOrderView {
  @Override
  public void showSubOrderWaiting(SubOrderParams subOrder) {
    // The command's tag is "switchToSubOrderWaitingScreen", not the method name, while its class
    // alone decides which older command AddToEndSingleStrategy replaces.
    SwitchToSubOrderWaitingScreenCommand command = new SwitchToSubOrderWaitingScreenCommand(subOrder);
    mViewCommands.beforeApply(command);
    // Without a view the command is still queued by beforeApply, so the waiting-screen call
    // reaches a view when one attaches.
    if (hasNotView()) return;

    // Views are called in mViews iteration order; a view that throws stops the loop before
    // afterApply runs.
    for (SplitOrderView view : mViews) {
      view.showSubOrderWaiting(subOrder);
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToSubOrderWaitingScreenCommand extends ViewCommand<SplitOrderView> {
    public final SubOrderParams subOrder;

    SwitchToSubOrderWaitingScreenCommand(SubOrderParams subOrder) {
      super("switchToSubOrderWaitingScreen", AddToEndSingleStrategy.class);
      this.subOrder = subOrder;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showSubOrderWaiting(subOrder);
    }
  }

  @Override
  public void showProcessDialog(SplitOrderProcessDialogType processType) {
    // All process dialogs are kept: showing two types before a view attaches replays both, in the
    // order they were requested.
    ShowProcessDialogCommand command = new ShowProcessDialogCommand(processType);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showProcessDialog(processType);
    }

    mViewCommands.afterApply(command);
  }

  public class ShowProcessDialogCommand extends ViewCommand<SplitOrderView> {
    public final SplitOrderProcessDialogType processType;

    ShowProcessDialogCommand(SplitOrderProcessDialogType processType) {
      super("showProcessDialog", AddToEndStrategy.class);
      this.processType = processType;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showProcessDialog(processType);
    }
  }

  @Override
  public void switchToOrderingScreen(OrderUpdatingParams orderData) {
    // Ordering and payment switches are separate command classes, so neither drops the other from
    // the queue; both can be replayed after an attach.
    SwitchToOrderingScreenCommand command = new SwitchToOrderingScreenCommand(orderData);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.switchToOrderingScreen(orderData);
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToOrderingScreenCommand extends ViewCommand<SplitOrderView> {
    public final OrderUpdatingParams orderData;

    SwitchToOrderingScreenCommand(OrderUpdatingParams orderData) {
      super("switchToOrderingScreen", AddToEndSingleStrategy.class);
      this.orderData = orderData;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.switchToOrderingScreen(orderData);
    }
  }

  @Override
  public void close() {
    // CloseCommand captures no arguments; with AddToEndSingleStrategy, any number of close calls
    // leave one queued entry.
    CloseCommand command = new CloseCommand();
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.close();
    }

    mViewCommands.afterApply(command);
  }

  public class CloseCommand extends ViewCommand<SplitOrderView> {
    CloseCommand() {
      super("close", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.close();
    }
  }

  @Override
  public void showStubErrorSnack(String stubMessage) {
    // Only the newest stub snack survives in the queue: messages A then B before an attach replay
    // as a single call with B.
    ShowStubErrorSnackCommand command = new ShowStubErrorSnackCommand(stubMessage);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showStubErrorSnack(stubMessage);
    }

    mViewCommands.afterApply(command);
  }

  public class ShowStubErrorSnackCommand extends ViewCommand<SplitOrderView> {
    public final String stubMessage;

    ShowStubErrorSnackCommand(String stubMessage) {
      // The single strategy here matches by ShowStubErrorSnackCommand class, so it leaves queued
      // ShowSplitInviteErrorCommand entries in place.
      super("showStubErrorSnack", AddToEndSingleStrategy.class);
      this.stubMessage = stubMessage;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showStubErrorSnack(stubMessage);
    }
  }

  @Override
  public void showData(SplitOrderUiData data) {
    // The data reference is kept in the command, so a replay passes the same SplitOrderUiData
    // object rather than a snapshot.
    ShowDataCommand command = new ShowDataCommand(data);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showData(data);
    }

    mViewCommands.afterApply(command);
  }

  public class ShowDataCommand extends ViewCommand<SplitOrderView> {
    public final SplitOrderUiData data;

    ShowDataCommand(SplitOrderUiData data) {
      // Uses AddToEndStrategy, like showLoading and showStub.
      super("showData", AddToEndStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showData(data);
    }
  }

  @Override
  public void showLoading() {
    // This ShowLoadingCommand is the nested class of SplitOrderViewState and is distinct from the
    // same-named class in MainViewState.
    ShowLoadingCommand command = new ShowLoadingCommand();
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showLoading();
    }

    mViewCommands.afterApply(command);
  }

  public class ShowLoadingCommand extends ViewCommand<SplitOrderView> {
    ShowLoadingCommand() {
      // Uses AddToEndStrategy with the tag "showLoading".
      super("showLoading", AddToEndStrategy.class);
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void toggleSplitPaymentLoading(boolean enabled) {
    // Toggling true then false before a view attaches replays only
    // toggleSplitPaymentLoading(false), because the second command replaces the first.
    ToggleSplitPaymentLoadingCommand command = new ToggleSplitPaymentLoadingCommand(enabled);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.toggleSplitPaymentLoading(enabled);
    }

    mViewCommands.afterApply(command);
  }

  public class ToggleSplitPaymentLoadingCommand extends ViewCommand<SplitOrderView> {
    public final boolean enabled;

    ToggleSplitPaymentLoadingCommand(boolean enabled) {
      super("toggleSplitPaymentLoading", AddToEndSingleStrategy.class);
      // The flag is a primitive copy, so the replayed value is fixed at the time of the call.
      this.enabled = enabled;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.toggleSplitPaymentLoading(enabled);
    }
  }

  @Override
  public void showStub() {
    // Stub, data and loading calls all append, so a loading, stub, loading sequence is replayed as
    // all three calls in order.
    ShowStubCommand command = new ShowStubCommand();
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showStub();
    }

    mViewCommands.afterApply(command);
  }

  public class ShowStubCommand extends ViewCommand<SplitOrderView> {
    ShowStubCommand() {
      // Uses AddToEndStrategy with the tag "showStub".
      super("showStub", AddToEndStrategy.class);
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showStub();
    }
  }

  @Override
  public void navigateToSharing(ShareLink shareLink) {
    // A new share link replaces any queued NavigateToSharingCommand, so an attaching view is sent
    // to sharing at most once, with the latest link.
    NavigateToSharingCommand command = new NavigateToSharingCommand(shareLink);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.navigateToSharing(shareLink);
    }

    mViewCommands.afterApply(command);
  }

  public class NavigateToSharingCommand extends ViewCommand<SplitOrderView> {
    public final ShareLink shareLink;

    NavigateToSharingCommand(ShareLink shareLink) {
      super("navigateToSharing", AddToEndSingleStrategy.class);
      this.shareLink = shareLink;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.navigateToSharing(shareLink);
    }
  }

  @Override
  public void switchToPaymentScreen(CheckParams paymentData) {
    // Replaying uses the stored CheckParams; a later switchToPaymentScreen call replaces this
    // command rather than queuing a second payment switch.
    SwitchToPaymentScreenCommand command = new SwitchToPaymentScreenCommand(paymentData);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.switchToPaymentScreen(paymentData);
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToPaymentScreenCommand extends ViewCommand<SplitOrderView> {
    public final CheckParams paymentData;

    SwitchToPaymentScreenCommand(CheckParams paymentData) {
      super("switchToPaymentScreen", AddToEndSingleStrategy.class);
      this.paymentData = paymentData;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.switchToPaymentScreen(paymentData);
    }
  }

  @Override
  public void showInfoScreen() {
    // No arguments are captured; repeated showInfoScreen calls collapse to the latest one in the
    // queue.
    ShowInfoScreenCommand command = new ShowInfoScreenCommand();
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showInfoScreen();
    }

    mViewCommands.afterApply(command);
  }

  public class ShowInfoScreenCommand extends ViewCommand<SplitOrderView> {
    ShowInfoScreenCommand() {
      super("showInfoScreen", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showInfoScreen();
    }
  }

  @Override
  public void showSplitInviteError(String errorMessage) {
    // Unlike showErrorDialog, invite errors keep only the latest message queued.
    ShowSplitInviteErrorCommand command = new ShowSplitInviteErrorCommand(errorMessage);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showSplitInviteError(errorMessage);
    }

    mViewCommands.afterApply(command);
  }

  public class ShowSplitInviteErrorCommand extends ViewCommand<SplitOrderView> {
    public final String message;

    ShowSplitInviteErrorCommand(String message) {
      super("showSplitInviteError", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showSplitInviteError(message);
    }
  }

  @Override
  public void showEmailDialog(String subject, String title, String text) {
    // Arguments are stored positionally: address holds subject, subject holds title, and body
    // holds text.
    ShowEmailDialogCommand command = new ShowEmailDialogCommand(subject, title, text);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showEmailDialog(subject, title, text);
    }

    mViewCommands.afterApply(command);
  }

  public class ShowEmailDialogCommand extends ViewCommand<SplitOrderView> {
    public final String address;

    public final String subject;

    public final String body;

    ShowEmailDialogCommand(String address, String subject, String body) {
      super("showEmailDialog", AddToEndSingleStrategy.class);
      this.address = address;
      this.subject = subject;
      this.body = body;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      // apply passes address, subject and body in that order, which puts subject, title and text
      // back in their original positions.
      mvpView.showEmailDialog(address, subject, body);
    }
  }

  @Override
  public void showErrorDialog(String message) {
    // Every error dialog is kept: three failures before a view attaches replay as three
    // showErrorDialog calls, in order.
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitOrderView view : mViews) {
      view.showErrorDialog(message);
    }

    mViewCommands.afterApply(command);
  }

  public class ShowErrorDialogCommand extends ViewCommand<SplitOrderView> {
    public final String message;

    ShowErrorDialogCommand(String message) {
      super("showErrorDialog", AddToEndStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(SplitOrderView mvpView) {
      mvpView.showErrorDialog(message);
    }
  }
}
