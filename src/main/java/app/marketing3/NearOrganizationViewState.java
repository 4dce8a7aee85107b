package app.marketing3;

import com.redmadrobot.evnovel.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign;

import app.presenter.NearestOrganizationInfoData;

import km.u_2;

// Records each view command and forwards it to the attached views.
public class NearOrganizationViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MarketingView> implements MarketingView
{
    /**
     * The class passed with the command name picks how mViewCommands keeps or replaces recorded
     * commands. The loading commands share i1.a_2.
     */
    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        ShowLoadingCommand()
        {
            super("showLoading", i1.a_2.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading()
    {
        // The command is added through mViewCommands.b before the view check, so a view that
        // attaches later still gets it replayed.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.b(showLoadingCommand);

        // With no view attached, the method stops here and the command is only recorded.
        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showLoading();
        }

        // mViewCommands.a runs only after every attached view has been called directly.
        mViewCommands.a(showLoadingCommand);
    }
    public class HideLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        HideLoadingCommand()
        {
            super("hideLoading", i1.a_2.class);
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
        mViewCommands.b(hideLoadingCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.a(hideLoadingCommand);
    }
    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final String message;

        ShowErrorCommand(String message)
        {
            // The error commands use i1.f_2, so their recording rule is not the same as the
            // loading commands.
            super("showError", i1.f_2.class);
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
        mViewCommands.b(showErrorCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showError(message);
        }

        mViewCommands.a(showErrorCommand);
    }
    public class ShowErrorWithRetryCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final String message;
        /**
         * The retry action is held inside the command and handed back whenever the command is
         * replayed.
         */
        public final wm.a_2<u_2> retryAction;

        ShowErrorWithRetryCommand(String message, wm.a_2<u_2> retryAction)
        {
            super("showErrorWithRetry", i1.f_2.class);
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
    public void showErrorWithRetry(String message, wm.a_2<u_2> retryAction)
    {
        ShowErrorWithRetryCommand showErrorWithRetryCommand = new ShowErrorWithRetryCommand(message, retryAction);
        mViewCommands.b(showErrorWithRetryCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showErrorWithRetry(message, retryAction);
        }

        mViewCommands.a(showErrorWithRetryCommand);
    }
    public class DismissErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        DismissErrorCommand()
        {
            super("dismissError", i1.f_2.class);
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
        mViewCommands.b(dismissErrorCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.dismissError();
        }

        mViewCommands.a(dismissErrorCommand);
    }
    /**
     * The command name says showLoadingForNearOrganization, yet apply calls refreshTags. The name
     * only labels what gets recorded.
     */
    public class ShowLoadingForNearOrganizationCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        ShowLoadingForNearOrganizationCommand()
        {
            super("showLoadingForNearOrganization", i1.a_2.class);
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
        ShowLoadingForNearOrganizationCommand showLoadingForNearOrganizationCommand = new ShowLoadingForNearOrganizationCommand();
        mViewCommands.b(showLoadingForNearOrganizationCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.refreshTags();
        }

        mViewCommands.a(showLoadingForNearOrganizationCommand);
    }
    /**
     * The name says error, yet apply calls showContent.
     */
    public class ShowErrorForNearOrganizationCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        ShowErrorForNearOrganizationCommand()
        {
            super("showErrorForNearOrganization", i1.a_2.class);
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
        ShowErrorForNearOrganizationCommand showErrorForNearOrganizationCommand = new ShowErrorForNearOrganizationCommand();
        mViewCommands.b(showErrorForNearOrganizationCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showContent();
        }

        mViewCommands.a(showErrorForNearOrganizationCommand);
    }
    /**
     * The info object is kept as passed and replayed to views that attach later.
     */
    public class ShowNearOrganizationInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final NearestOrganizationInfoData info;

        ShowNearOrganizationInfoCommand(NearestOrganizationInfoData info)
        {
            super("showNearOrganizationInfo", i1.a_2.class);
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
        ShowNearOrganizationInfoCommand showNearOrganizationInfoCommand = new ShowNearOrganizationInfoCommand(info);
        mViewCommands.b(showNearOrganizationInfoCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showPlaces(info);
        }

        mViewCommands.a(showNearOrganizationInfoCommand);
    }
    /**
     * The name says a permission alert, yet apply calls updateTitle.
     */
    public class ShowHasNoPermissionAlertCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        ShowHasNoPermissionAlertCommand()
        {
            super("showHasNoPermissionAlert", i1.a_2.class);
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
        ShowHasNoPermissionAlertCommand showHasNoPermissionAlertCommand = new ShowHasNoPermissionAlertCommand();
        mViewCommands.b(showHasNoPermissionAlertCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.updateTitle();
        }

        mViewCommands.a(showHasNoPermissionAlertCommand);
    }
    /**
     * The name says a location services alert, yet apply calls goBack.
     */
    public class ShowHasNoLocationServicesAlertCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        ShowHasNoLocationServicesAlertCommand()
        {
            super("showHasNoLocationServicesAlert", i1.a_2.class);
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
        ShowHasNoLocationServicesAlertCommand showHasNoLocationServicesAlertCommand = new ShowHasNoLocationServicesAlertCommand();
        mViewCommands.b(showHasNoLocationServicesAlertCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.goBack();
        }

        mViewCommands.a(showHasNoLocationServicesAlertCommand);
    }
    /**
     * The name says an organization screen, yet apply calls showMessage with the stored string.
     */
    public class ShowOrganizationScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final String organizationName;

        ShowOrganizationScreenCommand(String organizationName)
        {
            // Screen and navigation commands use sd.a_2 instead of the i1 classes.
            super("showOrganizationScreen", sd.a_2.class);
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
        ShowOrganizationScreenCommand showOrganizationScreenCommand = new ShowOrganizationScreenCommand(organizationName);
        mViewCommands.b(showOrganizationScreenCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.showMessage(organizationName);
        }

        mViewCommands.a(showOrganizationScreenCommand);
    }
    /**
     * The name says app settings, yet apply calls finishScreen. It is recorded under i1.d_2.
     */
    public class NavigateToAppSettingsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        NavigateToAppSettingsCommand()
        {
            super("navigateToAppSettings", i1.d_2.class);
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
        NavigateToAppSettingsCommand navigateToAppSettingsCommand = new NavigateToAppSettingsCommand();
        mViewCommands.b(navigateToAppSettingsCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.finishScreen();
        }

        mViewCommands.a(navigateToAppSettingsCommand);
    }
    /**
     * The name says phone settings, yet apply calls refresh2.
     */
    public class NavigateToPhoneSettingsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        NavigateToPhoneSettingsCommand()
        {
            super("navigateToPhoneSettings", i1.d_2.class);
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
        NavigateToPhoneSettingsCommand navigateToPhoneSettingsCommand = new NavigateToPhoneSettingsCommand();
        mViewCommands.b(navigateToPhoneSettingsCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.refresh2();
        }

        mViewCommands.a(navigateToPhoneSettingsCommand);
    }
    /**
     * The permission request is recorded under i1.d_2, like the settings commands.
     */
    public class RequestLocationPermissionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        RequestLocationPermissionCommand()
        {
            super("requestLocationPermission", i1.d_2.class);
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.requestLocationPermission();
        }
    }

    @Override
    public void requestLocationPermission()
    {
        RequestLocationPermissionCommand requestLocationPermissionCommand = new RequestLocationPermissionCommand();
        mViewCommands.b(requestLocationPermissionCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.requestLocationPermission();
        }

        mViewCommands.a(requestLocationPermissionCommand);
    }
    /**
     * The command name is switchToGiftGroupScreen, while the view method is openGiftGroup.
     */
    public class SwitchToGiftGroupCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final GiftGroup group;
        public final OrganizationInfo info;

        SwitchToGiftGroupCommand(GiftGroup group, OrganizationInfo info)
        {
            super("switchToGiftGroupScreen", sd.a_2.class);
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
        SwitchToGiftGroupCommand switchToGiftGroupCommand = new SwitchToGiftGroupCommand(group, info);
        mViewCommands.b(switchToGiftGroupCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.openGiftGroup(group, info);
        }

        mViewCommands.a(switchToGiftGroupCommand);
    }
    /**
     * The command name is switchToGiftScreen, while the view method is openGiftDetails.
     */
    public class SwitchToGiftCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final Gift gift;
        public final OrganizationInfo info;

        SwitchToGiftCommand(Gift gift, OrganizationInfo info)
        {
            super("switchToGiftScreen", sd.a_2.class);
            this.gift = gift;
            this.info = info;
        }

        @Override
        public void apply(MarketingView mvpView)
        {
            mvpView.openGiftDetails(gift, info);
        }
    }

    @Override
    public void openGiftDetails(Gift gift, OrganizationInfo info)
    {
        SwitchToGiftCommand switchToGiftCommand = new SwitchToGiftCommand(gift, info);
        mViewCommands.b(switchToGiftCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.openGiftDetails(gift, info);
        }

        mViewCommands.a(switchToGiftCommand);
    }
    /**
     * The campaign and organization info are replayed as a pair.
     */
    public class SwitchToMarketingCampaignCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MarketingView> {
        public final MarketingCampaign campaign;
        public final OrganizationInfo info;

        SwitchToMarketingCampaignCommand(MarketingCampaign campaign, OrganizationInfo info)
        {
            super("switchToMarketingCampaignScreen", sd.a_2.class);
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
        mViewCommands.b(switchToMarketingCampaignCommand);

        if (hasNotView()) return;

        for (MarketingView view : mViews) {
            view.switchToMarketingCampaignScreen(campaign, info);
        }

        mViewCommands.a(switchToMarketingCampaignCommand);
    }
}
