/*
 * Records and forwards calls on RegistrationView. Every public method wraps its arguments in a
 * command, lets mViewCommands update its stored queue through beforeApply, forwards the call to
 * each attached view, and then calls afterApply. That stored queue belongs to the MvpViewState
 * base class, and it is what a view attaching later receives through each command's apply. The
 * strategy class given to each command decides what happens to the call afterwards: it is kept for
 * that later replay, replaced by a newer one, delivered once, or dropped.
 */
package app.auth2;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.plazius.model.app.CountryCode;
import information.InformationUrlItem;

import java.util.List;

/**
 * View state for RegistrationView, with the same beforeApply, dispatch, afterApply pattern on each method. The
 * strategy classes vary per command: OneExecutionStateStrategy, AddToEndSingleStrategy, OneExecutionStateStrategy, AddToEndSingleTagStrategy and SkipStrategy.
 */
public class AuthViewState extends MvpViewState<RegistrationView> implements RegistrationView {

    /**
     * Carries the PDF uri and page number, so a view attaching after the call still opens the same
     * document at the same page.
     */
    public class OpenPdfUriViewActivityCommand extends ViewCommand<RegistrationView> {
        public final Uri uri;
        public final int pageNumber;

        OpenPdfUriViewActivityCommand(Uri uri, int pageNumber) {
            // This is the only command here with the one-execution strategy.
            super("openPdfUriViewActivity", OneExecutionStateStrategy.class);
            this.uri = uri;
            this.pageNumber = pageNumber;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            // Runs when the stored command is replayed to a view, so it forwards exactly the
            // values the public method received.
            mvpView.openPdfUriViewActivity(uri, pageNumber);
        }
    }

    @Override
    public void openPdfUriViewActivity(Uri uri, int pageNumber) {
        OpenPdfUriViewActivityCommand command = new OpenPdfUriViewActivityCommand(uri, pageNumber);
        // Under the one-execution strategy the command is queued here, before the view check. With
        // no view attached it waits in the queue and goes to the next view that attaches.
        mViewCommands.beforeApply(command);

        // Returns after beforeApply when no view is attached, skipping the dispatch and afterApply.
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.openPdfUriViewActivity(uri, pageNumber);
        }

        // For one-execution commands, afterApply takes the command out of the queue once it has
        // been delivered. Without this line, every reattaching view would open the PDF again.
        mViewCommands.afterApply(command);
    }

    /**
     * With SkipStrategy this command is never stored. Opening the country picker while no view is
     * attached is lost rather than replayed later.
     */
    public class ShowSelectCountryCodeScreenCommand extends ViewCommand<RegistrationView> {
        ShowSelectCountryCodeScreenCommand() {
            // The screen-opening commands showSelectCountryCodeScreen, showCheckSmsScreen and
            // showRuleInformationScreen all pass SkipStrategy, as does showError.
            super("showSelectCountryCodeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showSelectCountryCodeScreen();
        }
    }

    @Override
    public void showSelectCountryCodeScreen() {
        ShowSelectCountryCodeScreenCommand command = new ShowSelectCountryCodeScreenCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showSelectCountryCodeScreen();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowCheckSmsScreenCommand extends ViewCommand<RegistrationView> {
        ShowCheckSmsScreenCommand() {
            super("showCheckSmsScreen", SkipStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showCheckSmsScreen();
        }
    }

    /**
     * Same order as the other methods: beforeApply, then the views, then afterApply.
     */
    @Override
    public void showCheckSmsScreen() {
        ShowCheckSmsScreenCommand command = new ShowCheckSmsScreenCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showCheckSmsScreen();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the chosen country code. The tag strategy matches commands by the tag string passed
     * to super, so a new call removes any earlier queued showCountryCode and only the latest code
     * survives for replay.
     */
    public class ShowCountryCodeCommand extends ViewCommand<RegistrationView> {
        public final CountryCode countryCode;

        ShowCountryCodeCommand(CountryCode countryCode) {
            // showCountryCode is the only command in this class that passes AddToEndSingleTagStrategy.
            super("showCountryCode", AddToEndSingleTagStrategy.class);
            this.countryCode = countryCode;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showCountryCode(countryCode);
        }
    }

    @Override
    public void showCountryCode(CountryCode countryCode) {
        ShowCountryCodeCommand command = new ShowCountryCodeCommand(countryCode);
        // Example: showCountryCode(a) then showCountryCode(b) with no view attached leaves only
        // the command for b queued, and a view attaching afterwards receives just b.
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showCountryCode(countryCode);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Keeps the warning text. AddToEndSingleStrategy drops any earlier command of this same class
     * from the queue and adds this one at the end, so a reattached view sees only the latest
     * warning.
     */
    public class ApplyAuthWarningStateCommand extends ViewCommand<RegistrationView> {
        public final String warning;

        ApplyAuthWarningStateCommand(String warning) {
            // applyAuthWarningState, applyAuthButtonState, showContent and showLoading share
            // AddToEndSingleStrategy.
            super("applyAuthWarningState", AddToEndSingleStrategy.class);
            this.warning = warning;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.applyAuthWarningState(warning);
        }
    }

    @Override
    public void applyAuthWarningState(String warning) {
        ApplyAuthWarningStateCommand command = new ApplyAuthWarningStateCommand(warning);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.applyAuthWarningState(warning);
        }

        mViewCommands.afterApply(command);
    }

    public class ApplyAuthButtonStateCommand extends ViewCommand<RegistrationView> {
        /**
         * The button state that replay restores; only the most recent value is kept, since each
         * new command of this class replaces the previous one.
         */
        public final boolean enabled;

        ApplyAuthButtonStateCommand(boolean enabled) {
            super("applyAuthButtonState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.applyAuthButtonState(enabled);
        }
    }

    @Override
    public void applyAuthButtonState(boolean enabled) {
        ApplyAuthButtonStateCommand command = new ApplyAuthButtonStateCommand(enabled);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.applyAuthButtonState(enabled);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<RegistrationView> {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        // Example: showLoading, showContent, showLoading leaves the queue as showContent then
        // showLoading, because each class keeps only its newest entry and that entry moves to the
        // end. A reattached view therefore ends in the loading state.
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showContent();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<RegistrationView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The error is queued under the one-execution strategy. An error raised while no view is
     * attached is shown once by the next view that attaches, and then removed.
     */
    public class ShowErrorDelayedCommand extends ViewCommand<RegistrationView> {
        public final String error;

        ShowErrorDelayedCommand(String error) {
            // showErrorDelayed and showRulesPicker are the two commands here that use OneExecutionStateStrategy.
            super("showErrorDelayed", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showErrorDelayed(error);
        }
    }

    @Override
    public void showErrorDelayed(String error) {
        ShowErrorDelayedCommand command = new ShowErrorDelayedCommand(error);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showErrorDelayed(error);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Unlike showErrorDelayed, this error uses SkipStrategy and is never queued, so it reaches
     * only the views attached at the moment of the call.
     */
    public class ShowErrorCommand extends ViewCommand<RegistrationView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);

        // Because beforeApply stored nothing for this command, returning here discards the error
        // completely.
        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showError(error);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowRuleInformationScreenCommand extends ViewCommand<RegistrationView> {
        /**
         * Selects which rule information screen the view opens when the call reaches it.
         */
        public final InformationUrlItem.InformationUrlType ruleInformation;

        ShowRuleInformationScreenCommand(InformationUrlItem.InformationUrlType ruleInformation) {
            super("showRuleInformationScreen", SkipStrategy.class);
            this.ruleInformation = ruleInformation;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showRuleInformationScreen(ruleInformation);
        }
    }

    @Override
    public void showRuleInformationScreen(InformationUrlItem.InformationUrlType ruleInformation) {
        ShowRuleInformationScreenCommand command = new ShowRuleInformationScreenCommand(ruleInformation);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showRuleInformationScreen(ruleInformation);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowRulesPickerCommand extends ViewCommand<RegistrationView> {
        public final List<? extends InformationUrlItem> rules;

        ShowRulesPickerCommand(List<? extends InformationUrlItem> rules) {
            super("showRulesPicker", OneExecutionStateStrategy.class);
            // The list is stored as passed; this constructor makes no copy, so the queued command
            // refers to the caller's list object.
            this.rules = rules;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showRulesPicker(rules);
        }
    }

    /**
     * If mViews is empty but hasNotView is false, the loop does nothing and afterApply is still called.
     */
    @Override
    public void showRulesPicker(List<? extends InformationUrlItem> rules) {
        ShowRulesPickerCommand command = new ShowRulesPickerCommand(rules);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RegistrationView view : mViews) {
            view.showRulesPicker(rules);
        }

        // Removes the picker command once delivered, so it is not shown again on reattach. With no
        // view attached this line is not reached, and the command stays queued for the next view.
        mViewCommands.afterApply(command);
    }
}
