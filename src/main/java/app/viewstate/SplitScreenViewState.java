/*
 * Records SplitScreenView calls as ViewCommands in mViewCommands and forwards each call to the
 * attached views, so a view that attaches later is brought up to date by replaying the queue
 * through apply. The three screen switches use AddToEndSingleStrategy and keep only the newest
 * command of each class, while detailed errors use AddToEndStrategy and are all kept. Every method
 * runs beforeApply before the view check, so calls made with no view attached are still recorded.
 */
package app.viewstate;

import app.checkout2.CheckParams;
import app.order.params.SplitOrderParams;

import checkin5.OrderUpdatingParams;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class SplitScreenViewState extends MvpViewState<SplitScreenView> implements SplitScreenView {
  @Override
  public void switchToOrderingScreen(OrderUpdatingParams order) {
    // The order reference is passed unchanged on replay; a later switchToOrderingScreen call
    // replaces this queued command.
    SwitchToOrderingScreenCommand command = new SwitchToOrderingScreenCommand(order);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitScreenView view : mViews) {
      view.switchToOrderingScreen(order);
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToOrderingScreenCommand extends ViewCommand<SplitScreenView> {
    public final OrderUpdatingParams order;

    SwitchToOrderingScreenCommand(OrderUpdatingParams order) {
      super("switchToOrderingScreen", AddToEndSingleStrategy.class);
      this.order = order;
    }

    @Override
    public void apply(SplitScreenView mvpView) {
      mvpView.switchToOrderingScreen(order);
    }
  }

  @Override
  public void showDetailedError(String title, String message) {
    // Both title and message are captured; two errors before an attach replay as two
    // showDetailedError calls in order.
    ShowDetailedErrorCommand command = new ShowDetailedErrorCommand(title, message);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitScreenView view : mViews) {
      view.showDetailedError(title, message);
    }

    mViewCommands.afterApply(command);
  }

  public class ShowDetailedErrorCommand extends ViewCommand<SplitScreenView> {
    public final String title;

    public final String message;

    ShowDetailedErrorCommand(String title, String message) {
      // The tag is "showErrorDialog" although the method is showDetailedError; AddToEndStrategy
      // appends the command whatever its tag.
      super("showErrorDialog", AddToEndStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override
    public void apply(SplitScreenView mvpView) {
      mvpView.showDetailedError(title, message);
    }
  }

  @Override
  public void switchToPaymentScreen(CheckParams payment) {
    // Payment and ordering switches are different command classes, so a queued payment switch
    // survives a later ordering switch, and both replay in queue order.
    SwitchToPaymentScreenCommand command = new SwitchToPaymentScreenCommand(payment);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitScreenView view : mViews) {
      view.switchToPaymentScreen(payment);
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToPaymentScreenCommand extends ViewCommand<SplitScreenView> {
    public final CheckParams payment;

    SwitchToPaymentScreenCommand(CheckParams payment) {
      super("switchToPaymentScreen", AddToEndSingleStrategy.class);
      this.payment = payment;
    }

    @Override
    public void apply(SplitScreenView mvpView) {
      mvpView.switchToPaymentScreen(payment);
    }
  }

  @Override
  public void switchToSplitScreen(SplitOrderParams split) {
    // A second split switch before an attach replaces the first, so the view receives only the
    // latest SplitOrderParams.
    SwitchToSplitScreenCommand command = new SwitchToSplitScreenCommand(split);
    mViewCommands.beforeApply(command);
    if (hasNotView()) return;

    for (SplitScreenView view : mViews) {
      view.switchToSplitScreen(split);
    }

    mViewCommands.afterApply(command);
  }

  public class SwitchToSplitScreenCommand extends ViewCommand<SplitScreenView> {
    public final SplitOrderParams split;

    SwitchToSplitScreenCommand(SplitOrderParams split) {
      super("switchToSplitScreen", AddToEndSingleStrategy.class);
      this.split = split;
    }

    @Override
    public void apply(SplitScreenView mvpView) {
      mvpView.switchToSplitScreen(split);
    }
  }
}
