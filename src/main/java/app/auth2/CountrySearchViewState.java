package app.auth2;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleTagStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.plazius.model.app.CountryCode;
import com.redmadrobot.plazius.model.recycler.DisplayableItem;

import java.util.List;

/**
 * Each view method builds a command object, passes it to mViewCommands.beforeApply, and calls the method on
 * every attached view. It then passes the same command to mViewCommands.afterApply. Each command holds its
 * arguments so it can be applied again later through apply.
 */
public class CountrySearchViewState extends MvpViewState<CountrySearchView> implements CountrySearchView {

    /**
     * Carries no arguments, so every instance applies the same call.
     */
    public class ClearSearchFieldCommand extends ViewCommand<CountrySearchView> {
        ClearSearchFieldCommand() {
            // The tag string and the strategy class given to super are the only things that tell
            // one command kind from another. Keep the tag in step with the method name.
            super("clearSearchField", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CountrySearchView mvpView) {
            mvpView.clearSearchField();
        }
    }

    /**
     * beforeApply runs before the hasNotView check, so it runs even when no view is attached. afterApply runs only
     * after every attached view got the call.
     */
    @Override
    public void clearSearchField() {
        ClearSearchFieldCommand command = new ClearSearchFieldCommand();
        mViewCommands.beforeApply(command);

        // With no view attached, the method returns right after beforeApply, and afterApply is not called for this
        // command.
        if (hasNotView()) {
            return;
        }

        for (CountrySearchView view : mViews) {
            view.clearSearchField();
        }

        mViewCommands.afterApply(command);
    }

    public class ReturnSelectedCountryCommand extends ViewCommand<CountrySearchView> {
        /**
         * Holds the reference as passed; the CountryCode is not copied.
         */
        public final CountryCode code;

        ReturnSelectedCountryCommand(CountryCode code) {
            // This uses a different strategy class (OneExecutionStateStrategy) from the other commands in this file.
            super("returnSelectedCountryAndClose", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(CountrySearchView mvpView) {
            mvpView.returnSelectedCountryAndClose(code);
        }
    }

    /**
     * Follows the same beforeApply, dispatch, afterApply order as clearSearchField.
     */
    @Override
    public void returnSelectedCountryAndClose(CountryCode code) {
        ReturnSelectedCountryCommand command = new ReturnSelectedCountryCommand(code);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountrySearchView view : mViews) {
            view.returnSelectedCountryAndClose(code);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<CountrySearchView> {
        /**
         * The list reference is kept as passed. Later changes to that list are seen when the
         * command is applied again.
         */
        public final List<? extends DisplayableItem> items;

        ShowContentCommand(List<? extends DisplayableItem> items) {
            // showContent, showEmpty and showLoading all pass AddToEndSingleTagStrategy. Only clearSearchField and
            // updateClearButton use AddToEndSingleStrategy.
            super("showContent", AddToEndSingleTagStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CountrySearchView mvpView) {
            mvpView.showContent(items);
        }
    }

    /**
     * Same order as the other methods: beforeApply first, then the views, then afterApply, and afterApply is skipped when no
     * view is attached.
     */
    @Override
    public void showContent(List<? extends DisplayableItem> items) {
        ShowContentCommand command = new ShowContentCommand(items);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountrySearchView view : mViews) {
            view.showContent(items);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowEmptyCommand extends ViewCommand<CountrySearchView> {
        ShowEmptyCommand() {
            super("showEmpty", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CountrySearchView mvpView) {
            mvpView.showEmpty();
        }
    }

    /**
     * Takes no arguments, so repeated calls build equal commands.
     */
    @Override
    public void showEmpty() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountrySearchView view : mViews) {
            view.showEmpty();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<CountrySearchView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CountrySearchView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Same structure as showEmpty, with only the tag and the view call changed.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountrySearchView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class UpdateClearButtonCommand extends ViewCommand<CountrySearchView> {
        public final boolean clearButtonVisible;

        /**
         * The boolean is copied into the command, so the replayed value is the one given at call
         * time.
         */
        UpdateClearButtonCommand(boolean clearButtonVisible) {
            super("updateClearButton", AddToEndSingleStrategy.class);
            this.clearButtonVisible = clearButtonVisible;
        }

        @Override
        public void apply(CountrySearchView mvpView) {
            mvpView.updateClearButton(clearButtonVisible);
        }
    }

    /**
     * Any number of views in mViews each get the call in iteration order before afterApply runs.
     */
    @Override
    public void updateClearButton(boolean clearButtonVisible) {
        UpdateClearButtonCommand command = new UpdateClearButtonCommand(clearButtonVisible);
        mViewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CountrySearchView view : mViews) {
            view.updateClearButton(clearButtonVisible);
        }

        mViewCommands.afterApply(command);
    }
}
