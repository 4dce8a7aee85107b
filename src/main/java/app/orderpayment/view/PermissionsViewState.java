/*
 * Wraps the two PermissionsView calls in commands kept in mViewCommands under
 * AddToEndSingleStrategy, so the latest DialogButton and the latest factor map each stay stored
 * and are replayed to any view that attaches. Each method stores its command before checking for
 * views, delivers to all attached views, then calls afterApply.
 */
package app.orderpayment.view;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

import app.checkout.DialogButton;

import app.checkout.RatingCategory;

import java.util.Map;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * showPaymentDetails is recorded as "applyState" and showPermissionStates as "changeFactorsState".
 * Code matching by name must use those strings.
 */
public class PermissionsViewState extends MvpViewState<PermissionsView> implements PermissionsView {
    @Override
    public void showPaymentDetails(DialogButton backPressHandler) {
        ShowPaymentDetailsCommand command = new ShowPaymentDetailsCommand(backPressHandler);
        // This runs before the attachment check, so the state is handled even with no view
        // present.
        mViewCommands.beforeApply(command);
        // Without views the method returns here; the loop and the final step do not run.
        if (hasNotView()) return;
        // Every attached view gets the same DialogButton object, in the order of mViews.
        for (PermissionsView view : mViews) {
            view.showPaymentDetails(backPressHandler);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showPermissionStates(Map<RatingCategory, Boolean> factorsState) {
        // Calling with map m1 and then m2 leaves only the m2 command stored, so a view attaching
        // later receives just m2; an empty map is stored and delivered like any other.
        ShowPermissionStatesCommand command = new ShowPermissionStatesCommand(factorsState);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PermissionsView view : mViews) {
            view.showPermissionStates(factorsState);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowPermissionStatesCommand extends ViewCommand<PermissionsView> {
        /**
         * The map is stored by reference, not copied. Entries changed after the call show up on
         * replay.
         */
        public final Map<RatingCategory, Boolean> factorsState;

        ShowPermissionStatesCommand(Map<RatingCategory, Boolean> factorsState) {
            super("changeFactorsState", AddToEndSingleStrategy.class);
            this.factorsState = factorsState;
        }

        @Override
        public void apply(PermissionsView mvpView) {
            // Hands over the stored map itself, so if a view mutates it, later replays deliver the
            // mutated map.
            mvpView.showPermissionStates(factorsState);
        }
    }

    public class ShowPaymentDetailsCommand extends ViewCommand<PermissionsView> {
        /**
         * The DialogButton passed to showPaymentDetails is stored under the name appState.
         */
        public final DialogButton appState;

        ShowPaymentDetailsCommand(DialogButton appState) {
            super("applyState", AddToEndSingleStrategy.class);
            this.appState = appState;
        }

        @Override
        public void apply(PermissionsView mvpView) {
            mvpView.showPaymentDetails(appState);
        }
    }
}
