/*
 * Relays each CardLinkView call to every attached view through the Moxy view-state machinery. Each
 * public method builds a command object and registers it with mViewCommands. It then invokes the
 * same method on each view in mViews and notifies mViewCommands afterwards. With
 * OneExecutionStateStrategy, a command issued while no view is attached is held and replayed once
 * to the next view that attaches, then dropped. The inner command classes carry each command's
 * name and strategy and do the replay through apply.
 */
package app.orderpayment.view;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class CardLinkViewState extends MvpViewState<CardLinkView> implements CardLinkView {
    @Override
    public void close() {
        // beforeApply runs before the hasNotView check so the command is queued even when no view
        // is attached; the early return then leaves it waiting for replay instead of losing it.
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CardLinkView view : mViews) {
            view.close();
        }
        // afterApply is reached only after delivery to live views, so a command already delivered
        // is taken off the queue and is not replayed on the next attach.
        mViewCommands.afterApply(command);
    }

    @Override
    public void closeWithLinkCardResult() {
        CloseWithLinkCardResultCommand command = new CloseWithLinkCardResultCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CardLinkView view : mViews) {
            view.closeWithLinkCardResult();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void closeWithSkipGalneRix() {
        CloseWithSkipGalneRixCommand command = new CloseWithSkipGalneRixCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CardLinkView view : mViews) {
            view.closeWithSkipGalneRix();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToCardLinkDescriptionScreen() {
        SwitchToCardLinkDescriptionScreenCommand command = new SwitchToCardLinkDescriptionScreenCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CardLinkView view : mViews) {
            view.switchToCardLinkDescriptionScreen();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * All four commands in this class share one strategy class, OneExecutionStateStrategy. Only their name strings
     * tell them apart.
     */
    public class CloseCommand extends ViewCommand<CardLinkView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardLinkView mvpView) {
            mvpView.close();
        }
    }

    public class CloseWithSkipGalneRixCommand extends ViewCommand<CardLinkView> {
        CloseWithSkipGalneRixCommand() {
            super("closeWithSkipGalneRix", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardLinkView mvpView) {
            mvpView.closeWithSkipGalneRix();
        }
    }

    public class CloseWithLinkCardResultCommand extends ViewCommand<CardLinkView> {
        CloseWithLinkCardResultCommand() {
            super("closeWithLinkCardResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardLinkView mvpView) {
            mvpView.closeWithLinkCardResult();
        }
    }

    public class SwitchToCardLinkDescriptionScreenCommand extends ViewCommand<CardLinkView> {
        SwitchToCardLinkDescriptionScreenCommand() {
            super("switchToCardLinkDescriptionScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardLinkView mvpView) {
            mvpView.switchToCardLinkDescriptionScreen();
        }
    }
}
