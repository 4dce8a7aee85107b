/*
 * Relays each ProfileMainView2 request from a presenter to every attached view and keeps a queue
 * of command objects, so a view that attaches later reaches the same state. Every interface method
 * builds a command holding its arguments and hands it to mViewCommands.beforeApply. It stops there
 * if no view is attached; otherwise it calls the same method on each view in mViews and finishes
 * with afterApply. The inner command classes differ only in their tag and strategy.
 * AddToEndStrategy commands pile up, AddToEndSingleStrategy ones replace an earlier command of the
 * same class, and OneExecutionStateStrategy ones are dropped once delivered.
 */
package app.screen;

import android.content.Intent;
import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem;
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe;
import com.redmadrobot.evnovel.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.PaymentCard;
import com.redmadrobot.evnovel.model.app.UserInfo;
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.plazius.model.recycler.DisplayableItem;
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData;
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData;
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData;

import information.InformationUrlItem;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * mViews and mViewCommands come from MvpViewState and are shared by every method below. The queue
 * in mViewCommands is the state that outlives a detached view, so each method must keep the order
 * beforeApply, view loop, afterApply for replay to match what live views received.
 */
public class WalletsViewState extends MvpViewState<ProfileMainView2> implements ProfileMainView2 {
    @Override
    public void showAllPromocodesScreen(List<MarketingCampaignWithOrganizationSafe> campaigns) {
        // campaigns is kept by reference in the command, so the same list object reaches a view
        // attached later; it is not copied or checked for null here.
        ShowAllPromocodesCommand command = new ShowAllPromocodesCommand(campaigns);
        // Queueing must come before the view check: if it came after, a call made while the screen
        // is detached would be lost instead of delivered on the next attach.
        this.mViewCommands.beforeApply(command);

        // Returning here skips afterApply, so under OneExecutionStateStrategy this command stays
        // in the queue and runs once when a view next attaches, after which the strategy removes
        // it.
        if (this.hasNotView()) {
            return;
        }

        // Live views are called directly rather than through command.apply; apply is what replays
        // the queued call to a view that attaches later.
        for (ProfileMainView2 view : this.mViews) {
            view.showAllPromocodesScreen(campaigns);
        }

        // afterApply is where OneExecutionStateStrategy removes the command just delivered; the
        // add-to-end strategies leave it queued for replay.
        this.mViewCommands.afterApply(command);
    }

    @Override
    public void switchToWalletInfoScreen() {
        SwitchToWalletInfoCommand command = new SwitchToWalletInfoCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.switchToWalletInfoScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showContent(UserInfo userInfo, PaymentCard paymentCard, kotlin.Pair<? extends List<MarketingCampaignWithOrganizationSafe>, ? extends List<? extends FeedCampaignAdapterItem>> campaignsAndItems, boolean flag1, boolean flag3, boolean flag4, boolean flag5) {
        // All seven arguments are captured in the command before anything is delivered, so replay
        // passes exactly the same values, including the four booleans, in the same parameter
        // order.
        ShowContentCommand command = new ShowContentCommand(userInfo, paymentCard, campaignsAndItems, flag1, flag3, flag4, flag5);
        // ShowContentCommand uses AddToEndStrategy, as do showLoading and showStub. The queue
        // handling of these three is decided by that one strategy class.
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        // Because showLoading, showContent and showStub each append rather than replace, the queue
        // keeps the whole sequence. For example, after showLoading(), showContent(...),
        // showStub(), a newly attached view replays all three in that order and ends on the stub.
        for (ProfileMainView2 view : this.mViews) {
            view.showContent(userInfo, paymentCard, campaignsAndItems, flag1, flag3, flag4, flag5);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void hideWallets() {
        HideWalletsCommand command = new HideWalletsCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.hideWallets();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void dismissPaymentMethodView() {
        DismissPaymentMethodViewCommand command = new DismissPaymentMethodViewCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.dismissPaymentMethodView();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void switchToEnterPromocodeScreen() {
        SwitchToEnterPromocodeCommand command = new SwitchToEnterPromocodeCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.switchToEnterPromocodeScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showUploading() {
        ShowUploadingCommand command = new ShowUploadingCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showUploading();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void openPaymentMethodsScreen(PaymentMethodsData data) {
        OpenPaymentMethodsCommand command = new OpenPaymentMethodsCommand(data);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.openPaymentMethodsScreen(data);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void openPdfUriViewActivity(Uri uri, int page) {
        OpenPdfUriViewCommand command = new OpenPdfUriViewCommand(uri, page);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.openPdfUriViewActivity(uri, page);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void openSupportChat(Intent intent) {
        OpenSupportChatCommand command = new OpenSupportChatCommand(intent);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.openSupportChat(intent);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void openWalletsScreen() {
        OpenWalletsCommand command = new OpenWalletsCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.openWalletsScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void openBonusesInfoScreen(String bonusesInfo) {
        OpenBonusesInfoCommand command = new OpenBonusesInfoCommand(bonusesInfo);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.openBonusesInfoScreen(bonusesInfo);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void switchToMarketingPromocodeCampaignScreen(MarketingCampaign campaign, OrganizationInfo organizationInfo) {
        SwitchToMarketingPromocodeCampaignCommand command = new SwitchToMarketingPromocodeCampaignCommand(campaign, organizationInfo);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.switchToMarketingPromocodeCampaignScreen(campaign, organizationInfo);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showUploadingContent() {
        ShowUploadingContentCommand command = new ShowUploadingContentCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showUploadingContent();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showAboutScreen() {
        ShowAboutScreenCommand command = new ShowAboutScreenCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showAboutScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showChangeCardConfirmationDialog(PaymentTypeData currentCard, PaymentTypeData newCard) {
        ShowChangeCardConfirmationCommand command = new ShowChangeCardConfirmationCommand(currentCard, newCard);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showChangeCardConfirmationDialog(currentCard, newCard);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showEditProfileScreen() {
        ShowEditProfileCommand command = new ShowEditProfileCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showEditProfileScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showError(message);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showFeedbackScreen() {
        ShowFeedbackScreenCommand command = new ShowFeedbackScreenCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showFeedbackScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showHistoryScreen() {
        ShowHistoryScreenCommand command = new ShowHistoryScreenCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showHistoryScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showLoading();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showPaymentVariantsScreen() {
        ShowPaymentVariantsScreenCommand command = new ShowPaymentVariantsScreenCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showPaymentVariantsScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showQuestionsScreen() {
        ShowQuestionsScreenCommand command = new ShowQuestionsScreenCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showQuestionsScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showQuitAskDialog() {
        ShowQuitAskDialogCommand command = new ShowQuitAskDialogCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showQuitAskDialog();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showRuleInformationScreen(InformationUrlItem.InformationUrlType ruleInfo) {
        ShowRuleInformationCommand command = new ShowRuleInformationCommand(ruleInfo);
        // This command uses OneExecutionStateStrategy. Moving it to another
        // strategy changes how it is queued relative to the others.
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        // ruleInfo is a single InformationUrlItem.InformationUrlType value passed straight
        // through; once delivered to a live view, the command leaves the queue, so a view
        // attaching afterwards does not see it.
        for (ProfileMainView2 view : this.mViews) {
            view.showRuleInformationScreen(ruleInfo);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showRulesPicker(List<? extends InformationUrlItem> rules) {
        ShowRulesPickerCommand command = new ShowRulesPickerCommand(rules);
        // Uses OneExecutionStateStrategy, as does showAllPromocodesScreen. The stored list is whatever
        // reference the caller passed.
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showRulesPicker(rules);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showStub() {
        ShowStubCommand command = new ShowStubCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showStub();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showSupportChooserScreen(SupportListData supportData) {
        ShowSupportChooserScreenCommand command = new ShowSupportChooserScreenCommand(supportData);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showSupportChooserScreen(supportData);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showWallets(List<? extends DisplayableItem> items) {
        ShowWalletsCommand command = new ShowWalletsCommand(items);
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showWallets(items);
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void showWalletsPagerZero() {
        ShowWalletsPagerZeroCommand command = new ShowWalletsPagerZeroCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.showWalletsPagerZero();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void switchToBindCardScreen() {
        SwitchToBindCardCommand command = new SwitchToBindCardCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.switchToBindCardScreen();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void exitApp() {
        ExitAppCommand command = new ExitAppCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.exitApp();
        }

        this.mViewCommands.afterApply(command);
    }

    @Override
    public void hideRefreshing() {
        HideRefreshingCommand command = new HideRefreshingCommand();
        this.mViewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ProfileMainView2 view : this.mViews) {
            view.hideRefreshing();
        }

        this.mViewCommands.afterApply(command);
    }

    /**
     * Every command class passes the view method's name as its tag and picks the strategy that
     * sets how long it stays queued; the public final fields hold the arguments for replay.
     */
    public class OpenBonusesInfoCommand extends ViewCommand<ProfileMainView2> {
        public final String bonusesInfo;

        OpenBonusesInfoCommand(String bonusesInfo) {
            super("openBonusesInfoScreen", AddToEndSingleStrategy.class);
            this.bonusesInfo = bonusesInfo;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.openBonusesInfoScreen(bonusesInfo);
        }
    }

    public class OpenPaymentMethodsCommand extends ViewCommand<ProfileMainView2> {
        public final PaymentMethodsData data;

        OpenPaymentMethodsCommand(PaymentMethodsData data) {
            super("openPaymentMethodsScreen", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.openPaymentMethodsScreen(data);
        }
    }

    /**
     * uri and page are stored in final fields at construction; page is a plain int with no bounds
     * applied here.
     */
    public class OpenPdfUriViewCommand extends ViewCommand<ProfileMainView2> {
        public final Uri uri;
        public final int page;

        OpenPdfUriViewCommand(Uri uri, int page) {
            super("openPdfUriViewActivity", AddToEndSingleStrategy.class);
            this.uri = uri;
            this.page = page;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.openPdfUriViewActivity(uri, page);
        }
    }

    public class OpenSupportChatCommand extends ViewCommand<ProfileMainView2> {
        public final Intent intent;

        OpenSupportChatCommand(Intent intent) {
            super("openSupportChat", AddToEndSingleStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.openSupportChat(intent);
        }
    }

    public class OpenWalletsCommand extends ViewCommand<ProfileMainView2> {
        OpenWalletsCommand() {
            super("openWalletsScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.openWalletsScreen();
        }
    }

    /**
     * Unlike the screen-opening commands, this one uses AddToEndStrategy, so newer wallet lists do
     * not evict older ones from the queue.
     */
    public class ShowWalletsCommand extends ViewCommand<ProfileMainView2> {
        public final List<? extends DisplayableItem> items;

        ShowWalletsCommand(List<? extends DisplayableItem> items) {
            super("showWallets", AddToEndStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showWallets(items);
        }
    }

    public class DismissPaymentMethodViewCommand extends ViewCommand<ProfileMainView2> {
        DismissPaymentMethodViewCommand() {
            super("dismissPaymentMethodView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.dismissPaymentMethodView();
        }
    }

    public class SwitchToWalletInfoCommand extends ViewCommand<ProfileMainView2> {
        SwitchToWalletInfoCommand() {
            super("switchToWalletInfoScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.switchToWalletInfoScreen();
        }
    }

    public class ShowAboutScreenCommand extends ViewCommand<ProfileMainView2> {
        ShowAboutScreenCommand() {
            super("showAboutScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showAboutScreen();
        }
    }

    /**
     * The two PaymentTypeData fields are kept in the order currentCard, newCard, and apply passes
     * them back in that order.
     */
    public class ShowChangeCardConfirmationCommand extends ViewCommand<ProfileMainView2> {
        public final PaymentTypeData currentCard;
        public final PaymentTypeData newCard;

        ShowChangeCardConfirmationCommand(PaymentTypeData currentCard, PaymentTypeData newCard) {
            super("showChangeCardConfirmationDialog", AddToEndSingleStrategy.class);
            this.currentCard = currentCard;
            this.newCard = newCard;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showChangeCardConfirmationDialog(currentCard, newCard);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProfileMainView2> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showError(message);
        }
    }

    /**
     * HideWalletsCommand shares AddToEndStrategy with ShowWalletsCommand, which keeps show and
     * hide in call order during replay.
     */
    public class HideWalletsCommand extends ViewCommand<ProfileMainView2> {
        HideWalletsCommand() {
            super("hideWallets", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.hideWallets();
        }
    }

    public class ShowHistoryScreenCommand extends ViewCommand<ProfileMainView2> {
        ShowHistoryScreenCommand() {
            super("showHistoryScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showHistoryScreen();
        }
    }

    public class ShowUploadingContentCommand extends ViewCommand<ProfileMainView2> {
        ShowUploadingContentCommand() {
            super("showUploadingContent", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showUploadingContent();
        }
    }

    /**
     * With its one-shot strategy, the campaigns list is no longer referenced from the queue once
     * the command has been delivered.
     */
    public class ShowAllPromocodesCommand extends ViewCommand<ProfileMainView2> {
        public final List<MarketingCampaignWithOrganizationSafe> campaigns;

        ShowAllPromocodesCommand(List<MarketingCampaignWithOrganizationSafe> campaigns) {
            // OneExecutionStateStrategy is chosen here, unlike the other screen switches in this class,
            // which use AddToEndSingleStrategy.
            super("showAllPromocodesScreen", OneExecutionStateStrategy.class);
            this.campaigns = campaigns;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showAllPromocodesScreen(campaigns);
        }
    }

    public class SwitchToBindCardCommand extends ViewCommand<ProfileMainView2> {
        SwitchToBindCardCommand() {
            super("switchToBindCardScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.switchToBindCardScreen();
        }
    }

    /**
     * Fields are declared in a different order from the constructor parameters. apply restores the
     * parameter order, so when editing, flag1, flag3, flag4 and flag5 must stay matched by name.
     */
    public class ShowContentCommand extends ViewCommand<ProfileMainView2> {
        public final UserInfo userInfo;

        public final boolean flag3;

        public final boolean flag5;

        public final boolean flag1;

        /**
         * The first element of this kotlin.Pair is the campaign list and the second is the feed
         * item list; the pair is stored and passed on as one object, without being unpacked.
         */
        public final kotlin.Pair<? extends List<MarketingCampaignWithOrganizationSafe>, ? extends List<? extends FeedCampaignAdapterItem>> campaignsAndItems;

        public final boolean flag4;

        public final PaymentCard paymentCard;

        ShowContentCommand(UserInfo userInfo, PaymentCard paymentCard, kotlin.Pair<? extends List<MarketingCampaignWithOrganizationSafe>, ? extends List<? extends FeedCampaignAdapterItem>> campaignsAndItems,boolean flag1, boolean flag3, boolean flag4, boolean flag5) {
            // The strategy is AddToEndStrategy, shared with ShowLoadingCommand and
            // ShowStubCommand.
            super("showContent", AddToEndStrategy.class);
            this.paymentCard = paymentCard;
            this.flag1 = flag1;
            this.userInfo = userInfo;
            this.campaignsAndItems = campaignsAndItems;
            this.flag3 = flag3;
            this.flag4 = flag4;
            this.flag5 = flag5;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showContent(userInfo, paymentCard, campaignsAndItems, flag1, flag3, flag4, flag5);
        }
    }

    public class ShowEditProfileCommand extends ViewCommand<ProfileMainView2> {
        ShowEditProfileCommand() {
            super("showEditProfileScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showEditProfileScreen();
        }
    }

    public class ShowFeedbackScreenCommand extends ViewCommand<ProfileMainView2> {
        ShowFeedbackScreenCommand() {
            super("showFeedbackScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showFeedbackScreen();
        }
    }

    /**
     * ShowLoadingCommand carries no data, and each one appended stays queued, so a reattached view
     * sees showLoading before any later showContent or showStub in the replay.
     */
    public class ShowLoadingCommand extends ViewCommand<ProfileMainView2> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showLoading();
        }
    }

    public class ShowPaymentVariantsScreenCommand extends ViewCommand<ProfileMainView2> {
        ShowPaymentVariantsScreenCommand() {
            super("showPaymentVariantsScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showPaymentVariantsScreen();
        }
    }

    public class ShowQuestionsScreenCommand extends ViewCommand<ProfileMainView2> {
        ShowQuestionsScreenCommand() {
            super("showQuestionsScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showQuestionsScreen();
        }
    }

    public class ShowQuitAskDialogCommand extends ViewCommand<ProfileMainView2> {
        ShowQuitAskDialogCommand() {
            super("showQuitAskDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showQuitAskDialog();
        }
    }

    public class ShowRuleInformationCommand extends ViewCommand<ProfileMainView2> {
        public final InformationUrlItem.InformationUrlType ruleInfo;

        ShowRuleInformationCommand(InformationUrlItem.InformationUrlType ruleInfo) {
            // OneExecutionStateStrategy is passed as the strategy even though the command opens rule
            // information. The tag still names the view method.
            super("showRuleInformationScreen", OneExecutionStateStrategy.class);
            this.ruleInfo = ruleInfo;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showRuleInformationScreen(ruleInfo);
        }
    }

    public class ShowRulesPickerCommand extends ViewCommand<ProfileMainView2> {
        public final List<? extends InformationUrlItem> rules;

        ShowRulesPickerCommand(List<? extends InformationUrlItem> rules) {
            // The rules list is stored as a read-only wildcard reference, and OneExecutionStateStrategy
            // decides whether it stays queued.
            super("showRulesPicker", OneExecutionStateStrategy.class);
            this.rules = rules;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showRulesPicker(rules);
        }
    }

    /**
     * Appended like ShowLoadingCommand and ShowContentCommand; whichever of the three was called
     * last is the state the view ends on after replay.
     */
    public class ShowStubCommand extends ViewCommand<ProfileMainView2> {
        ShowStubCommand() {
            super("showStub", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showStub();
        }
    }

    /**
     * supportData is held until a newer ShowSupportChooserScreenCommand replaces it under
     * AddToEndSingleStrategy.
     */
    public class ShowSupportChooserScreenCommand extends ViewCommand<ProfileMainView2> {
        public final SupportListData supportData;

        ShowSupportChooserScreenCommand(SupportListData supportData) {
            super("showSupportChooserScreen", AddToEndSingleStrategy.class);
            this.supportData = supportData;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showSupportChooserScreen(supportData);
        }
    }

    /**
     * Appended on each call, so it replays in sequence with ShowWalletsCommand and
     * HideWalletsCommand.
     */
    public class ShowWalletsPagerZeroCommand extends ViewCommand<ProfileMainView2> {
        ShowWalletsPagerZeroCommand() {
            super("showWalletsPagerZero", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showWalletsPagerZero();
        }
    }

    public class ShowUploadingCommand extends ViewCommand<ProfileMainView2> {
        ShowUploadingCommand() {
            super("showUploading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.showUploading();
        }
    }

    /**
     * apply hands the view the campaign and organization exactly as captured, with no lookup or
     * check.
     */
    public class SwitchToMarketingPromocodeCampaignCommand extends ViewCommand<ProfileMainView2> {
        public final MarketingCampaign campaign;

        public final OrganizationInfo organizationInfo;

        SwitchToMarketingPromocodeCampaignCommand(MarketingCampaign campaign, OrganizationInfo organizationInfo) {
            super("switchToMarketingPromocodeCampaignScreen", AddToEndSingleStrategy.class);
            this.campaign = campaign;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.switchToMarketingPromocodeCampaignScreen(campaign, organizationInfo);
        }
    }

    public class SwitchToEnterPromocodeCommand extends ViewCommand<ProfileMainView2> {
        SwitchToEnterPromocodeCommand() {
            super("switchToEnterPromocodeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.switchToEnterPromocodeScreen();
        }
    }

    /**
     * ExitAppCommand is the only one-shot command here without arguments; a view attaching after
     * it was delivered does not receive it.
     */
    public class ExitAppCommand extends ViewCommand<ProfileMainView2> {
        ExitAppCommand() {
            super("exitApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.exitApp();
        }
    }

    /**
     * Because this strategy does not remove delivered commands, a view that attaches later calls
     * hideRefreshing once during replay.
     */
    public class HideRefreshingCommand extends ViewCommand<ProfileMainView2> {
        HideRefreshingCommand() {
            super("hideRefreshing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileMainView2 value) {
            value.hideRefreshing();
        }
    }
}
