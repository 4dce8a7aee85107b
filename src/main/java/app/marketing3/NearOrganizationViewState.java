/*
 * Implements MarketingView by turning every call into a ViewCommand that is offered to the shared
 * mViewCommands state, sent directly to each view in mViews, and then offered to mViewCommands
 * again. The strategy class in each command decides what stays recorded. showLoading, hideLoading,
 * refreshTags, showContent, showPlaces, updateTitle and goBack keep only the latest command of
 * their class, the three error calls keep nothing, and the remaining calls stay queued only until
 * a view has run them. A view that attaches later gets the recorded commands replayed through each
 * command's apply, which repeats the same call with the stored arguments.
 */
package app.marketing3;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

import com.redmadrobot.evnovel.model.app.OrganizationInfo;
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift;
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup;
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign;

import app.presenter.NearestOrganizationInfoData;


// Records each view command and forwards it to the attached views.
public class NearOrganizationViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MarketingView> implements MarketingView
{
    /**
     * The class passed with the command name picks how mViewCommands keeps or replaces recorded
     * commands. The loading commands share AddToEndSingleStrategy.
     */
    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        /**
         * Package-private constructor, so only code in app.marketing3 can build the command; each
         * showLoading call builds a fresh one.
         */
        ShowLoadingCommand()
        {
            // Under AddToEndSingleStrategy a new command first removes any recorded command of the
            // same class, then goes to the end. For example, showLoading, hideLoading, showLoading
            // leaves hide then show recorded, so a view attaching afterwards ends in the loading
            // state.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            // Used on replay, so it must make the same view call as the direct loop in
            // showLoading, or late views would end in a different state from attached ones.
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading()
    {
        // The command is added through mViewCommands.beforeApply before the view check, so a view that
        // attaches later still gets it replayed.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);

        // hasNotView is true when no view is attached; for this strategy afterApply does nothing,
        // so returning early still leaves the command recorded.
        if (hasNotView()) return;

        // Attached views get the call directly rather than through apply, with the same arguments
        // the command stored.
        for (MarketingView view : mViews) {
            view.showLoading();
        }

        // mViewCommands.afterApply runs only after every attached view has been called directly.
        mViewCommands.afterApply(showLoadingCommand);
    }
    public class HideLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        HideLoadingCommand()
        {
            // Hide and show are separate classes, so recording one never removes the other; only
            // their order in the recorded list decides the replayed state.
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        mViewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(hideLoadingCommand);
    }
    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        /**
         * Public and final so the replayed call uses the exact message given to showError; null is
         * stored and passed on as is.
         */
        public final String message;

        ShowErrorCommand(String message)
        {
            // The error commands use SkipStrategy, so their recording rule is not the same as the
            // loading commands.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.showError(message);
        }
    }

    @Override
    public void showError(String message)
    {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(showErrorCommand);

        // SkipStrategy records nothing in beforeApply or afterApply, so with no view attached the
        // error goes nowhere and is not queued for a later view.
        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(showErrorCommand);
    }
    public class ShowErrorWithRetryCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final String message;
        /**
         * The Kotlin lambda is held by reference and passed on as is; running it is left to the
         * view that shows the retry option.
         */
        public final kotlin.jvm.functions.Function0<kotlin.Unit> retryAction;

        ShowErrorWithRetryCommand(String message, kotlin.jvm.functions.Function0<kotlin.Unit> retryAction)
        {
            // Same strategy as showError, so a retry prompt reaches only views attached at the
            // time of the call.
            super("showErrorWithRetry", SkipStrategy.class);
            this.message = message;
            this.retryAction = retryAction;
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.showErrorWithRetry(message, retryAction);
        }
    }

    @Override
    public void showErrorWithRetry(String message, kotlin.jvm.functions.Function0<kotlin.Unit> retryAction)
    {
        ShowErrorWithRetryCommand showErrorWithRetryCommand = new ShowErrorWithRetryCommand(message, retryAction);
        mViewCommands.beforeApply(showErrorWithRetryCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showErrorWithRetry(message, retryAction);
        }

        mViewCommands.afterApply(showErrorWithRetryCommand);
    }
    public class DismissErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        DismissErrorCommand()
        {
            // Since neither error command is ever recorded, dismissError has nothing in the
            // recorded state to undo and only affects views attached now.
            super("dismissError", SkipStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.dismissError();
        }
    }

    @Override
    public void dismissError()
    {
        DismissErrorCommand dismissErrorCommand = new DismissErrorCommand();
        mViewCommands.beforeApply(dismissErrorCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.dismissError();
        }

        mViewCommands.afterApply(dismissErrorCommand);
    }
    /**
     * The tag says showLoadingForNearOrganization, yet apply calls refreshTags. The tag
     * only labels what gets recorded.
     */
    public class RefreshTagsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        RefreshTagsCommand()
        {
            // Repeated refreshTags calls collapse to one recorded entry, so a late view refreshes
            // once.
            super("showLoadingForNearOrganization", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.refreshTags();
        }
    }

    @Override
    public void refreshTags()
    {
        // Built on every call even with no view, because recording happens before the view check.
        RefreshTagsCommand refreshTagsCommand = new RefreshTagsCommand();
        mViewCommands.beforeApply(refreshTagsCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.refreshTags();
        }

        mViewCommands.afterApply(refreshTagsCommand);
    }
    /**
     * The tag says error, yet apply calls showContent.
     */
    public class ShowContentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        ShowContentCommand()
        {
            super("showErrorForNearOrganization", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent()
    {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        // Recorded under AddToEndSingleStrategy, so a view attached later receives showContent
        // once, at its place in the order of the recorded commands.
        mViewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showContent();
        }

        mViewCommands.afterApply(showContentCommand);
    }
    public class ShowPlacesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        /**
         * Stored as given and handed to the view on replay.
         */
        public final NearestOrganizationInfoData info;

        ShowPlacesCommand(NearestOrganizationInfoData info)
        {
            // Only the latest ShowPlacesCommand survives recording, so a view that attaches after
            // three showPlaces calls receives just the third info.
            super("showNearOrganizationInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.showPlaces(info);
        }
    }

    @Override
    public void showPlaces(NearestOrganizationInfoData info)
    {
        ShowPlacesCommand showPlacesCommand = new ShowPlacesCommand(info);
        mViewCommands.beforeApply(showPlacesCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showPlaces(info);
        }

        mViewCommands.afterApply(showPlacesCommand);
    }
    /**
     * The tag says a permission alert, yet apply calls updateTitle.
     */
    public class UpdateTitleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        UpdateTitleCommand()
        {
            // Like the other AddToEndSingleStrategy commands, updateTitle keeps one recorded entry
            // however many times it is called.
            super("showHasNoPermissionAlert", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.updateTitle();
        }
    }

    @Override
    public void updateTitle()
    {
        UpdateTitleCommand updateTitleCommand = new UpdateTitleCommand();
        mViewCommands.beforeApply(updateTitleCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.updateTitle();
        }

        mViewCommands.afterApply(updateTitleCommand);
    }
    /**
     * The tag says a location services alert, yet apply calls goBack.
     */
    public class GoBackCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        GoBackCommand()
        {
            // Under AddToEndSingleStrategy this command stays recorded after it runs, so each view
            // attached later is sent goBack again on replay.
            super("showHasNoLocationServicesAlert", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.goBack();
        }
    }

    @Override
    public void goBack()
    {
        GoBackCommand goBackCommand = new GoBackCommand();
        mViewCommands.beforeApply(goBackCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.goBack();
        }

        mViewCommands.afterApply(goBackCommand);
    }
    /**
     * The tag says an organization screen, yet apply calls showMessage with the stored string.
     */
    public class ShowMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final String organizationName;

        ShowMessageCommand(String organizationName)
        {
            // Screen and navigation commands use OneExecutionStateStrategy.
            super("showOrganizationScreen", OneExecutionStateStrategy.class);
            // The string is passed to showMessage exactly as given, including null.
            this.organizationName = organizationName;
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.showMessage(organizationName);
        }
    }

    @Override
    public void showMessage(String organizationName)
    {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(organizationName);
        mViewCommands.beforeApply(showMessageCommand);

        // For OneExecutionStateStrategy this return matters: afterApply is what removes the
        // command, so with no view attached the message stays queued, runs once on the next
        // attaching view, and is then dropped.
        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showMessage(organizationName);
        }

        mViewCommands.afterApply(showMessageCommand);
    }
    /**
     * The tag says app settings, yet apply calls finishScreen. It is recorded under OneExecutionStateStrategy.
     */
    public class FinishScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        FinishScreenCommand()
        {
            super("navigateToAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.finishScreen();
        }
    }

    @Override
    public void finishScreen()
    {
        FinishScreenCommand finishScreenCommand = new FinishScreenCommand();
        mViewCommands.beforeApply(finishScreenCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.finishScreen();
        }

        // Removal happens only here, after every attached view has run finishScreen, so no view
        // that attaches later repeats it.
        mViewCommands.afterApply(finishScreenCommand);
    }
    /**
     * The tag says phone settings, yet apply calls refresh2.
     */
    public class Refresh2Command extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        Refresh2Command()
        {
            super("navigateToPhoneSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.refresh2();
        }
    }

    @Override
    public void refresh2()
    {
        Refresh2Command refresh2Command = new Refresh2Command();
        mViewCommands.beforeApply(refresh2Command);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            // Two attached views both get refresh2 in this loop; the single afterApply below then
            // removes the one recorded command for both.
            view.refresh2();
        }

        mViewCommands.afterApply(refresh2Command);
    }
    /**
     * The permission request is recorded under OneExecutionStateStrategy, like the settings commands.
     */
    public class RequestLocationPermissionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        RequestLocationPermissionCommand()
        {
            super("requestLocationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            // Replay makes the same request as the direct loop, so a view attaching later asks for
            // the permission itself.
            mvpView.requestLocationPermission();
        }
    }

    @Override
    public void requestLocationPermission()
    {
        RequestLocationPermissionCommand requestLocationPermissionCommand = new RequestLocationPermissionCommand();
        mViewCommands.beforeApply(requestLocationPermissionCommand);

        // If a view's call below throws, afterApply is never reached and the permission request
        // stays recorded, so it can be replayed to the next view.
        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.requestLocationPermission();
        }

        mViewCommands.afterApply(requestLocationPermissionCommand);
    }
    public class OpenGiftGroupCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final GiftGroup group;
        public final OrganizationInfo info;

        OpenGiftGroupCommand(GiftGroup group, OrganizationInfo info)
        {
            // The group and info references stay held until the command leaves the recorded state
            // after delivery.
            super("switchToGiftGroupScreen", OneExecutionStateStrategy.class);
            this.group = group;
            this.info = info;
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.openGiftGroup(group, info);
        }
    }

    @Override
    public void openGiftGroup(GiftGroup group, OrganizationInfo info)
    {
        OpenGiftGroupCommand openGiftGroupCommand = new OpenGiftGroupCommand(group, info);
        mViewCommands.beforeApply(openGiftGroupCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            // Each attached view opens the gift group screen with the same group and info pair.
            view.openGiftGroup(group, info);
        }

        mViewCommands.afterApply(openGiftGroupCommand);
    }
    public class OpenGiftDetailsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final Gift gift;
        public final OrganizationInfo info;

        OpenGiftDetailsCommand(Gift gift, OrganizationInfo info)
        {
            // Each call records its own command, so two calls made while no view is attached both
            // stay queued and both run, in order, on the next view.
            super("switchToGiftScreen", OneExecutionStateStrategy.class);
            this.gift = gift;
            this.info = info;
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            // Replay passes the stored gift and info, the same pair the direct loop used.
            mvpView.openGiftDetails(gift, info);
        }
    }

    @Override
    public void openGiftDetails(Gift gift, OrganizationInfo info)
    {
        OpenGiftDetailsCommand openGiftDetailsCommand = new OpenGiftDetailsCommand(gift, info);
        mViewCommands.beforeApply(openGiftDetailsCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.openGiftDetails(gift, info);
        }

        mViewCommands.afterApply(openGiftDetailsCommand);
    }
    public class SwitchToMarketingCampaignCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final MarketingCampaign campaign;
        public final OrganizationInfo info;

        SwitchToMarketingCampaignCommand(MarketingCampaign campaign, OrganizationInfo info)
        {
            // Same one-execution rule as the gift screens: recorded before delivery, removed by
            // the afterApply at the end of switchToMarketingCampaignScreen.
            super("switchToMarketingCampaignScreen", OneExecutionStateStrategy.class);
            this.campaign = campaign;
            this.info = info;
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.switchToMarketingCampaignScreen(campaign, info);
        }
    }

    @Override
    public void switchToMarketingCampaignScreen(MarketingCampaign campaign, OrganizationInfo info)
    {
        SwitchToMarketingCampaignCommand switchToMarketingCampaignCommand = new SwitchToMarketingCampaignCommand(campaign, info);
        mViewCommands.beforeApply(switchToMarketingCampaignCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.switchToMarketingCampaignScreen(campaign, info);
        }

        // Skipped along with the loop when no view is attached, which is what keeps the switch
        // queued.
        mViewCommands.afterApply(switchToMarketingCampaignCommand);
    }
}
