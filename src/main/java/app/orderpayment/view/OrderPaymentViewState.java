/*
 * Records and forwards each call the presenter makes on the order payment view, so a view that
 * attaches late or is recreated still receives what it missed. Every override wraps its arguments
 * in a matching ViewCommand and passes it to mViewCommands.beforeApply, where the command's
 * strategy updates the stored queue. It then calls the same method directly on each view in mViews
 * and finishes with afterApply. When hasNotView reports no attached view, the method returns after
 * beforeApply and the command stays queued. Moxy later replays that queue to an attaching view
 * through each command's apply.
 */
package app.orderpayment.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem;
import com.redmadrobot.evnovel.model.app.OrderPaymentState;
import com.redmadrobot.evnovel.model.app.OrganizationInfo;
import com.redmadrobot.plazius.model.app.TipsLimits;
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState;
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData;
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData;

import app.checkout.CheckContext;
import app.checkout2.GPayPaymentParams;
import app.checkout2.OrderAppliedCampaignsParams;
import app.checkout2.OverallData;
import app.checkout2.PaymentInfo;
import app.checkout2.TipsData;
import app.checkout2.ValidateCodeParams;
import app.order.params.SplitOrderParams;
import app.payment.PaymentResultParams;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

/**
 * View state for the order payment screen. Each OrderPaymentView call is wrapped in a command
 * object, handed to mViewCommands, and forwarded to every attached view. Every command class pairs
 * a tag string with a strategy: OneExecutionStateStrategy for navigation and one-off events,
 * AddToEndSingleStrategy for screen state and loading.
 */
public class OrderPaymentViewState extends MvpViewState<app.orderpayment.view.OrderPaymentView>
		implements OrderPaymentView {
	/**
	 * Has no payload. Under OneExecutionStateStrategy, a dismiss issued while no view is attached
	 * waits in the queue and is delivered once when a view attaches, then removed, so a later
	 * reattach does not dismiss again.
	 */
	public class DismissPaymentMethodViewCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		DismissPaymentMethodViewCommand() {
			super("dismissPaymentMethodView", OneExecutionStateStrategy.class);
		}

		/**
		 * Runs only when Moxy replays the queue to an attaching view. The live path in
		 * dismissPaymentMethodView calls the views directly and never goes through apply.
		 */
		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.dismissPaymentMethodView();
		}
	}

	/**
	 * Carries the tips limits unchanged to showTipsAlert. Grouped with the other dialogs and
	 * screen switches under OneExecutionStateStrategy.
	 */
	public class ShowTipsAlertCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Stored by reference, not copied. A replay hands the view the same TipsLimits object, so
		 * if that object is mutable, changes made after the call are what the view sees.
		 */
		public final TipsLimits limits;

		ShowTipsAlertCommand(TipsLimits limits) {
			super("showTipsAlert", OneExecutionStateStrategy.class);
			this.limits = limits;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showTipsAlert(this.limits);
		}
	}

	/**
	 * A one-execution navigation command. A view that attaches after the call still navigates
	 * once, and a later recreation of the view does not navigate to the code screen a second time.
	 */
	public class SwitchToValidateCodeScreenCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final app.checkout2.ValidateCodeParams validateCode;

		SwitchToValidateCodeScreenCommand(
				app.checkout2.ValidateCodeParams validateCode) {
			super("switchToValidateCodeScreen",
					OneExecutionStateStrategy.class);
			this.validateCode = validateCode;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToValidateCodeScreen(this.validateCode);
		}
	}

	/**
	 * Uses AddToEndSingleStrategy rather than OneExecutionStateStrategy, like the other show*Info calls that
	 * describe screen content. A null message is stored and passed on as is.
	 */
	public class ShowErrorWithRetryCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Under AddToEndSingleStrategy a second showErrorWithRetry removes the first from the
		 * queue before appending itself, so a reattached view gets only the newest message. The
		 * command stays queued after delivery, so each recreated view shows this error again until
		 * a newer one of the same class replaces it.
		 */
		public final String message;

		ShowErrorWithRetryCommand(String message) {
			super("showErrorWithRetry", AddToEndSingleStrategy.class);
			this.message = message;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showErrorWithRetry(this.message);
		}
	}

	/**
	 * No arguments, one-execution. If it is issued twice while detached, both instances sit in the
	 * queue and both are replayed in call order.
	 */
	public class SwitchToSpasiboHintScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		SwitchToSpasiboHintScreenCommand() {
			super("switchToSpasiboHintScreen", OneExecutionStateStrategy.class);
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToSpasiboHintScreen();
		}
	}

	/**
	 * Being one-execution, recreating the view after the pop-up was shown does not reopen it. If
	 * no view was attached, the pop-up opens once on the next attach.
	 */
	public class OpenOrderAppliedCampaignsPopUpCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final app.checkout2.OrderAppliedCampaignsParams campaigns;

		OpenOrderAppliedCampaignsPopUpCommand(
				app.checkout2.OrderAppliedCampaignsParams campaigns) {
			super("openOrderAppliedCampaignsPopUp",
					OneExecutionStateStrategy.class);
			this.campaigns = campaigns;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.openOrderAppliedCampaignsPopUp(this.campaigns);
		}
	}

	/**
	 * Same queue behaviour as the other switchTo commands. It is delivered once, to the views
	 * attached at call time or to the first view that attaches afterwards.
	 */
	public class SwitchToBindCardScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		SwitchToBindCardScreenCommand() {
			super("switchToBindCardScreen", OneExecutionStateStrategy.class);
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToBindCardScreen();
		}
	}

	public class OpenChangePaymentCardDialogCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * The fields are declared newCard before oldCard, but the constructor and apply both take
		 * oldCard first. Both are PaymentTypeData, so a swapped argument would compile silently;
		 * keep oldCard, newCard order everywhere.
		 */
		public final PaymentTypeData newCard;

		public final PaymentTypeData oldCard;

		OpenChangePaymentCardDialogCommand(PaymentTypeData oldCard,
		                                   PaymentTypeData newCard) {
			super("openChangePaymentCardDialog",
					OneExecutionStateStrategy.class);
			this.oldCard = oldCard;
			this.newCard = newCard;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.openChangePaymentCardDialog(this.oldCard, this.newCard);
		}
	}

	/**
	 * Shares AddToEndSingleStrategy with ShowLoadingCommand. These are the only two commands using that
	 * strategy, so the pair is kept apart from the screen state and navigation commands.
	 */
	public class HideLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		HideLoadingCommand() {
			// ShowLoadingCommand is a different class, so this command never replaces a queued
			// showLoading. Both stay in the queue, and replay runs them in queue order. Example:
			// showLoading then hideLoading leaves [show, hide], so a reattached view shows and
			// then hides the spinner, ending hidden.
			super("hideLoading", AddToEndSingleStrategy.class);
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.hideLoading();
		}
	}

	/**
	 * Campaign and organization travel together in one command, so a replay always passes the pair
	 * captured by the same call.
	 */
	public class SwitchToMarketingCampaignScreenCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final MarketingCampaign campaign;

		public final OrganizationInfo info;

		SwitchToMarketingCampaignScreenCommand(MarketingCampaign campaign,
		                                       OrganizationInfo info) {
			super("switchToMarketingCampaignScreen",
					OneExecutionStateStrategy.class);
			this.campaign = campaign;
			this.info = info;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToMarketingCampaignScreen(this.campaign, this.info);
		}
	}

	/**
	 * This command is a separate class from ShowMyPromocodesCommand, which also carries a
	 * PromocodeButtonState. Each keeps its own latest instance in the queue, and on replay
	 * whichever of the two was queued later sets the promocode button last.
	 */
	public class ShowPromocodeButtonInfoCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final PromocodeButtonState buttonState;

		ShowPromocodeButtonInfoCommand(
				PromocodeButtonState buttonState) {
			super("showPromocodeButtonInfo", AddToEndSingleStrategy.class);
			this.buttonState = buttonState;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showPromocodeButtonInfo(this.buttonState);
		}
	}

	public class CloseCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Passed through unchanged; what it closes is decided by the view. A close issued while no
		 * view is attached is delivered once on the next attach.
		 */
		public final boolean closeAll;

		CloseCommand(boolean closeAll) {
			super("close", OneExecutionStateStrategy.class);
			this.closeAll = closeAll;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.close(this.closeAll);
		}
	}

	/**
	 * Stays in the queue after delivery, so the latest organization state is reapplied to every
	 * view that attaches. A new call replaces the previous one and moves to the end of the queue.
	 */
	public class ShowOrganizationInfoCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final OrganizationState organizationState;

		ShowOrganizationInfoCommand(
				OrganizationState organizationState) {
			super("showOrganizationInfo", AddToEndSingleStrategy.class);
			this.organizationState = organizationState;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showOrganizationInfo(this.organizationState);
		}
	}

	/**
	 * Dialog commands such as this one and the confirm dialogs use OneExecutionStateStrategy, not the
	 * error strategies.
	 */
	public class ShowPaymentLimitDialogCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Delivered once. A view recreated after the dialog appeared does not receive this message
		 * again from the queue.
		 */
		public final String message;

		ShowPaymentLimitDialogCommand(String message) {
			super("showPaymentLimitDialog",
					OneExecutionStateStrategy.class);
			this.message = message;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showPaymentLimitDialog(this.message);
		}
	}

	/**
	 * Uses OneExecutionStateStrategy, as do startGooglePayment and showError. These are the only three
	 * commands on that strategy.
	 */
	public class SwitchToPaymentResultScreenCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Handed to the view unchanged. As with the other one-execution commands, afterApply
		 * removes it after the first delivery, so the result screen is not reopened on reattach.
		 */
		public final app.payment.PaymentResultParams result;

		SwitchToPaymentResultScreenCommand(
				app.payment.PaymentResultParams result) {
			super("switchToPaymentResultScreen", OneExecutionStateStrategy.class);
			this.result = result;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToPaymentResultScreen(this.result);
		}
	}

	/**
	 * Has no payload. If the presenter asks for the exit dialog twice while detached, both
	 * requests are queued and replayed, so the view is asked twice.
	 */
	public class ShowConfirmExitDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		ShowConfirmExitDialogCommand() {
			super("showConfirmExitDialog", OneExecutionStateStrategy.class);
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showConfirmExitDialog();
		}
	}

	/**
	 * A one-off hint, in contrast to ShowSplitOrderButtonCommand, whose visibility is kept in the
	 * queue and reapplied on every attach.
	 */
	public class ShowSplitHintCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		ShowSplitHintCommand() {
			super("showSplitHint", OneExecutionStateStrategy.class);
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showSplitHint();
		}
	}

	/**
	 * Keeps only the latest OverallData in the queue. Earlier summaries are dropped when a new one
	 * arrives, so a reattached view renders only the current totals.
	 */
	public class ShowOverallInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final app.checkout2.OverallData overallInfo;

		ShowOverallInfoCommand(app.checkout2.OverallData overallInfo) {
			super("showOverallInfo", AddToEndSingleStrategy.class);
			this.overallInfo = overallInfo;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showOverallInfo(this.overallInfo);
		}
	}

	/**
	 * This button's state is queued under its own class, separate from the promocode and optional
	 * button commands. Updating one button never removes another button's stored state.
	 */
	public class ShowPayButtonInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final OrderButtonState buttonState;

		ShowPayButtonInfoCommand(OrderButtonState buttonState) {
			super("showPayButtonInfo", AddToEndSingleStrategy.class);
			this.buttonState = buttonState;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showPayButtonInfo(this.buttonState);
		}
	}

	public class ShowPaymentInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Stored as given. A replay re-renders the view from this same object, and the next
		 * showPaymentInfo replaces it in the queue.
		 */
		public final PaymentInfo paymentInfo;

		ShowPaymentInfoCommand(PaymentInfo paymentInfo) {
			super("showPaymentInfo", AddToEndSingleStrategy.class);
			this.paymentInfo = paymentInfo;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showPaymentInfo(this.paymentInfo);
		}
	}

	/**
	 * A one-execution dialog. If no view is attached, the confirmation appears once on attach;
	 * after that it is gone from the queue even if the user never answered it.
	 */
	public class ShowConfirmPaymentDialogCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final String message;

		ShowConfirmPaymentDialogCommand(String message) {
			super("showConfirmPaymentDialog",
					OneExecutionStateStrategy.class);
			this.message = message;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showConfirmPaymentDialog(this.message);
		}
	}

	/**
	 * A single command class covers both showing and hiding, so the last call wins on replay.
	 * Example: showCompleteOrderInfo(true, a) then showCompleteOrderInfo(false, b) leaves only the
	 * second command queued, and a reattached view receives false with b.
	 */
	public class ShowCompleteOrderInfoCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final OrderPaymentState paymentState;

		public final boolean visible;

		ShowCompleteOrderInfoCommand(boolean visible,
		                             OrderPaymentState paymentState) {
			super("showCompleteOrderInfo", AddToEndSingleStrategy.class);
			this.visible = visible;
			this.paymentState = paymentState;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showCompleteOrderInfo(this.visible, this.paymentState);
		}
	}

	public class ShowMyPromocodesCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final PromocodeButtonState buttonState;

		/**
		 * The list reference is kept as passed. Replay gives the view the same list instance, so
		 * its contents at replay time are what the view sees.
		 */
		public final List<? extends FeedCampaignAdapterItem> promocodes;

		ShowMyPromocodesCommand(
				List<? extends FeedCampaignAdapterItem> promocodes,
				PromocodeButtonState buttonState) {
			super("showMyPromocodes", AddToEndSingleStrategy.class);
			this.promocodes = promocodes;
			this.buttonState = buttonState;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showMyPromocodes(this.promocodes, this.buttonState);
		}
	}

	/**
	 * Holds the latest items state. Each new call drops the previous one from the queue, so a
	 * recreated view renders only the most recent item list.
	 */
	public class ShowOrderInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final OrderItemsState itemsState;

		ShowOrderInfoCommand(OrderItemsState itemsState) {
			super("showOrderInfo", AddToEndSingleStrategy.class);
			this.itemsState = itemsState;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showOrderInfo(this.itemsState);
		}
	}

	/**
	 * Queued independently of the pay and promocode button commands, so each button's latest state
	 * survives updates to the others.
	 */
	public class ShowOrderOptionalButtonInfoCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final OrderOptionalButtonState buttonState;

		ShowOrderOptionalButtonInfoCommand(
				OrderOptionalButtonState buttonState) {
			super("showOrderOptionalButtonInfo",
					AddToEndSingleStrategy.class);
			this.buttonState = buttonState;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showOrderOptionalButtonInfo(this.buttonState);
		}
	}

	/**
	 * Only the last visibility survives. Example: showSplitOrderButton(true) then
	 * showSplitOrderButton(false) leaves one queued command with false, and a reattached view
	 * hides the button.
	 */
	public class ShowSplitOrderButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final boolean visible;

		ShowSplitOrderButtonCommand(boolean visible) {
			super("showSplitOrderButton", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showSplitOrderButton(this.visible);
		}
	}

	/**
	 * One-execution, so recreating the view does not launch a second Google Pay flow from the
	 * queue. If no view was attached at call time, the flow starts once when a view attaches.
	 */
	public class StartGooglePaymentCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final app.checkout2.GPayPaymentParams paymentData;

		StartGooglePaymentCommand(
				app.checkout2.GPayPaymentParams paymentData) {
			super("startGooglePayment", OneExecutionStateStrategy.class);
			this.paymentData = paymentData;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.startGooglePayment(this.paymentData);
		}
	}

	/**
	 * showError uses OneExecutionStateStrategy, showErrorDialog uses OneExecutionStateStrategy and
	 * showErrorWithRetry uses AddToEndSingleStrategy. The three error paths are therefore kept by
	 * different strategies even though all carry only a message.
	 */
	public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final String message;

		ShowErrorCommand(String message) {
			// Delivered once and then dropped. Unlike showErrorWithRetry, a recreated view does
			// not show this message again.
			super("showError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showError(this.message);
		}
	}

	public class ShowErrorDialogCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final String message;

		ShowErrorDialogCommand(String message) {
			// Queued and removed the same way as ShowErrorCommand. The two differ only in the view
			// method that apply calls.
			super("showErrorDialog", OneExecutionStateStrategy.class);
			this.message = message;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showErrorDialog(this.message);
		}
	}

	/**
	 * Pairs with dismissPaymentMethodView; both are one-execution and queue in call order. If open
	 * and then dismiss are both called while detached, the queue holds [open, dismiss], and the
	 * attaching view runs open first and then dismiss.
	 */
	public class OpenPaymentMethodsScreenCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final PaymentMethodsData methods;

		OpenPaymentMethodsScreenCommand(PaymentMethodsData methods) {
			super("openPaymentMethodsScreen", OneExecutionStateStrategy.class);
			this.methods = methods;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.openPaymentMethodsScreen(this.methods);
		}
	}

	public class SwitchToEnterPromocodeScreenCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final String firstText;

		public final PromocodeCampaignPlaceInfo info;

		public final String secondText;

		/**
		 * The constructor takes info, then firstText, then secondText. The two texts are both
		 * String, so swapping them at a call site compiles but swaps what the screen receives.
		 */
		SwitchToEnterPromocodeScreenCommand(
				PromocodeCampaignPlaceInfo info,
				String firstText,
				String secondText) {
			super("switchToEnterPromocodeScreen",
					OneExecutionStateStrategy.class);
			this.info = info;
			this.firstText = firstText;
			this.secondText = secondText;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToEnterPromocodeScreen(this.info, this.firstText, this.secondText);
		}
	}

	/**
	 * Despite the field name, this is a OneExecutionStateStrategy command. visible is forwarded only as
	 * an argument.
	 */
	public class SwitchToLinkCardScreenCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Delivered with the navigation and then removed from the queue, so a reattached view is
		 * not told this flag again.
		 */
		public final boolean visible;

		SwitchToLinkCardScreenCommand(boolean visible) {
			super("switchToLinkCardScreen", OneExecutionStateStrategy.class);
			this.visible = visible;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToLinkCardScreen(this.visible);
		}
	}

	public class SwitchToSplitOrderScreenCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final SplitOrderParams splitOrder;

		/**
		 * The params object is passed to the split screen as given. It is delivered once, and a
		 * later reattach does not reopen the split screen.
		 */
		SwitchToSplitOrderScreenCommand(SplitOrderParams splitOrder) {
			super("switchToSplitOrderScreen", OneExecutionStateStrategy.class);
			this.splitOrder = splitOrder;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToSplitOrderScreen(this.splitOrder);
		}
	}

	/**
	 * Counterpart of HideLoadingCommand under AddToEndSingleStrategy.
	 */
	public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		ShowLoadingCommand() {
			// Has its own class, so it only replaces an earlier showLoading. Example: showLoading,
			// hideLoading, showLoading first gives [show, hide]; the third call removes the old
			// show and appends, leaving [hide, show], so a reattached view ends with the spinner
			// visible.
			super("showLoading", AddToEndSingleStrategy.class);
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showLoading();
		}
	}

	public class ShowTipsInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Keeps the latest tips data for replay, while ShowTipsAlertCommand is shown only once. A
		 * recreated view gets the tips values back but not the alert.
		 */
		public final TipsData tipsInfo;

		ShowTipsInfoCommand(TipsData tipsInfo) {
			super("showTipsInfo", AddToEndSingleStrategy.class);
			this.tipsInfo = tipsInfo;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showTipsInfo(this.tipsInfo);
		}
	}

	public class ShowToolbarCloseButtonCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		/**
		 * Only the most recent visibility value is queued. Calling with true and then false leaves
		 * a single command, and a recreated view hides the close button.
		 */
		public final boolean visible;

		ShowToolbarCloseButtonCommand(boolean visible) {
			super("showToolbarCloseButton", AddToEndSingleStrategy.class);
			this.visible = visible;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.showToolbarCloseButton(this.visible);
		}
	}

	/**
	 * No payload, but this command uses AddToEndSingleStrategy rather than OneExecutionStateStrategy.
	 */
	public class OnSuccessTipsCheckCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		OnSuccessTipsCheckCommand() {
			// Stays queued after delivery, so every view that attaches later receives
			// onSuccessTipsCheck again. A repeated call only moves the command to the end of the
			// queue.
			super("onSuccessTipsCheck", AddToEndSingleStrategy.class);
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.onSuccessTipsCheck();
		}
	}

	public class SwitchToLinkCardHintScreenCommand
			extends com.arellomobile.mvp.viewstate.ViewCommand<app.orderpayment.view.OrderPaymentView> {
		public final app.checkout.CheckContext params;

		public final String firstText;

		public final String secondText;

		public final boolean visible;

		/**
		 * The argument order visible, firstText, secondText, params matches the interface method
		 * and apply. The two String texts can be swapped at a call site without a compile error.
		 */
		SwitchToLinkCardHintScreenCommand(boolean visible,
		                                  String firstText, String secondText,
		                                  app.checkout.CheckContext params) {
			super("switchToLinkCardHintScreen", OneExecutionStateStrategy.class);
			this.visible = visible;
			this.firstText = firstText;
			this.secondText = secondText;
			this.params = params;
		}

		public void apply(app.orderpayment.view.OrderPaymentView mvpView) {
			mvpView.switchToLinkCardHintScreen(this.visible, this.firstText, this.secondText, this.params);
		}
	}

	/**
	 * Every override below follows the same steps. Build the command, call mViewCommands.beforeApply, and
	 * return early when no view is attached. Otherwise forward the call to each view in mViews,
	 * then call mViewCommands.afterApply.
	 */
	@Override
	public void close(boolean closeAll) {
		final CloseCommand closeCommand = new CloseCommand(closeAll);
		// beforeApply runs first so the strategy records the command even when the early return
		// below skips delivery.
		this.mViewCommands.beforeApply(closeCommand);
		// With no view attached, afterApply is never reached. A one-execution command such as this
		// one therefore stays queued until a view attaches and replay delivers and removes it.
		if (hasNotView()) {
			return;
		}

		// Live delivery calls the view with the original arguments rather than through
		// closeCommand.apply. Both paths reach the same view method with the same values.
		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.close(closeAll);
		}
		// For one-execution commands this call removes the command from the queue. For
		// AddToEndSingleStrategy commands it leaves the queue unchanged, keeping the state for
		// later replay.
		this.mViewCommands.afterApply(closeCommand);
	}

	@Override
	public void dismissPaymentMethodView() {
		final DismissPaymentMethodViewCommand dismissPaymentMethodViewCommand = new DismissPaymentMethodViewCommand();
		this.mViewCommands.beforeApply(dismissPaymentMethodViewCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.dismissPaymentMethodView();
		}
		this.mViewCommands.afterApply(dismissPaymentMethodViewCommand);
	}

	@Override
	public void hideLoading() {
		// Built fresh on each call. AddToEndSingleStrategy matches queued commands by class, so
		// this new instance still replaces any earlier hideLoading.
		final HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		this.mViewCommands.beforeApply(hideLoadingCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.hideLoading();
		}
		this.mViewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onSuccessTipsCheck() {
		final OnSuccessTipsCheckCommand onSuccessTipsCheckCommand = new OnSuccessTipsCheckCommand();
		this.mViewCommands.beforeApply(onSuccessTipsCheckCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.onSuccessTipsCheck();
		}
		this.mViewCommands.afterApply(onSuccessTipsCheckCommand);
	}

	@Override
	public void openChangePaymentCardDialog(PaymentTypeData oldCard,
	                                        PaymentTypeData newCard) {
		// The arguments go to the command and to each view in oldCard, newCard order. The
		// command's fields are declared the other way round, but the constructor assigns them by
		// name.
		final OpenChangePaymentCardDialogCommand openChangePaymentCardDialogCommand = new OpenChangePaymentCardDialogCommand(
				oldCard, newCard);
		this.mViewCommands.beforeApply(openChangePaymentCardDialogCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.openChangePaymentCardDialog(oldCard, newCard);
		}
		this.mViewCommands.afterApply(openChangePaymentCardDialogCommand);
	}

	@Override
	public void openOrderAppliedCampaignsPopUp(
			OrderAppliedCampaignsParams campaigns) {
		final OpenOrderAppliedCampaignsPopUpCommand openOrderAppliedCampaignsPopUpCommand = new OpenOrderAppliedCampaignsPopUpCommand(
				campaigns);
		this.mViewCommands.beforeApply(openOrderAppliedCampaignsPopUpCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.openOrderAppliedCampaignsPopUp(campaigns);
		}
		this.mViewCommands.afterApply(openOrderAppliedCampaignsPopUpCommand);
	}

	@Override
	public void openPaymentMethodsScreen(PaymentMethodsData methods) {
		final OpenPaymentMethodsScreenCommand openPaymentMethodsScreenCommand = new OpenPaymentMethodsScreenCommand(
				methods);
		this.mViewCommands.beforeApply(openPaymentMethodsScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.openPaymentMethodsScreen(methods);
		}
		this.mViewCommands.afterApply(openPaymentMethodsScreenCommand);
	}

	@Override
	public void showCompleteOrderInfo(boolean visible,
	                                  OrderPaymentState paymentState) {
		// Both values are captured in one command, so a replay can never pair a visibility from
		// one call with a payment state from another.
		final ShowCompleteOrderInfoCommand showCompleteOrderInfoCommand = new ShowCompleteOrderInfoCommand(
				visible, paymentState);
		this.mViewCommands.beforeApply(showCompleteOrderInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showCompleteOrderInfo(visible, paymentState);
		}
		this.mViewCommands.afterApply(showCompleteOrderInfoCommand);
	}

	@Override
	public void showConfirmExitDialog() {
		final ShowConfirmExitDialogCommand showConfirmExitDialogCommand = new ShowConfirmExitDialogCommand();
		this.mViewCommands.beforeApply(showConfirmExitDialogCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showConfirmExitDialog();
		}
		this.mViewCommands.afterApply(showConfirmExitDialogCommand);
	}

	@Override
	public void showConfirmPaymentDialog(String message) {
		final ShowConfirmPaymentDialogCommand showConfirmPaymentDialogCommand = new ShowConfirmPaymentDialogCommand(
				message);
		this.mViewCommands.beforeApply(showConfirmPaymentDialogCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showConfirmPaymentDialog(message);
		}
		this.mViewCommands.afterApply(showConfirmPaymentDialogCommand);
	}

	@Override
	public void showError(String message) {
		// Queued one-execution, so an error raised while detached is shown once on attach and not
		// again after that.
		final ShowErrorCommand showErrorCommand = new ShowErrorCommand(
				message);
		this.mViewCommands.beforeApply(showErrorCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showError(message);
		}
		this.mViewCommands.afterApply(showErrorCommand);
	}

	@Override
	public void showErrorDialog(String message) {
		final ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(
				message);
		this.mViewCommands.beforeApply(showErrorDialogCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showErrorDialog(message);
		}
		this.mViewCommands.afterApply(showErrorDialogCommand);
	}

	@Override
	public void showErrorWithRetry(String message) {
		// Under AddToEndSingleStrategy this call removes any earlier showErrorWithRetry from the
		// queue before appending, so at most one such error is stored.
		final ShowErrorWithRetryCommand showErrorWithRetryCommand = new ShowErrorWithRetryCommand(
				message);
		this.mViewCommands.beforeApply(showErrorWithRetryCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showErrorWithRetry(message);
		}
		this.mViewCommands.afterApply(showErrorWithRetryCommand);
	}

	@Override
	public void showLoading() {
		// ShowLoadingCommand and HideLoadingCommand each keep at most one queued instance. Their
		// relative position in the queue decides the spinner state a reattached view ends with.
		final ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		this.mViewCommands.beforeApply(showLoadingCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showLoading();
		}
		this.mViewCommands.afterApply(showLoadingCommand);
	}

	@Override
	public void showMyPromocodes(
			List<? extends FeedCampaignAdapterItem> promocodes,
			PromocodeButtonState buttonState) {
		// The list and the button state are stored together in one command and reach the view in a
		// single call, both live and on replay.
		final ShowMyPromocodesCommand showMyPromocodesCommand = new ShowMyPromocodesCommand(
				promocodes, buttonState);
		this.mViewCommands.beforeApply(showMyPromocodesCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showMyPromocodes(promocodes, buttonState);
		}
		this.mViewCommands.afterApply(showMyPromocodesCommand);
	}

	@Override
	public void showOrderInfo(OrderItemsState itemsState) {
		final ShowOrderInfoCommand showOrderInfoCommand = new ShowOrderInfoCommand(
				itemsState);
		this.mViewCommands.beforeApply(showOrderInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showOrderInfo(itemsState);
		}
		this.mViewCommands.afterApply(showOrderInfoCommand);
	}

	@Override
	public void showOrderOptionalButtonInfo(
			OrderOptionalButtonState buttonState) {
		final ShowOrderOptionalButtonInfoCommand showOrderOptionalButtonInfoCommand = new ShowOrderOptionalButtonInfoCommand(
				buttonState);
		this.mViewCommands.beforeApply(showOrderOptionalButtonInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showOrderOptionalButtonInfo(buttonState);
		}
		this.mViewCommands.afterApply(showOrderOptionalButtonInfoCommand);
	}

	@Override
	public void showOrganizationInfo(
			OrganizationState organizationState) {
		final ShowOrganizationInfoCommand showOrganizationInfoCommand = new ShowOrganizationInfoCommand(
				organizationState);
		this.mViewCommands.beforeApply(showOrganizationInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showOrganizationInfo(organizationState);
		}
		this.mViewCommands.afterApply(showOrganizationInfoCommand);
	}

	@Override
	public void showOverallInfo(OverallData overallInfo) {
		final ShowOverallInfoCommand showOverallInfoCommand = new ShowOverallInfoCommand(
				overallInfo);
		this.mViewCommands.beforeApply(showOverallInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showOverallInfo(overallInfo);
		}
		this.mViewCommands.afterApply(showOverallInfoCommand);
	}

	@Override
	public void showPayButtonInfo(OrderButtonState buttonState) {
		final ShowPayButtonInfoCommand showPayButtonInfoCommand = new ShowPayButtonInfoCommand(
				buttonState);
		this.mViewCommands.beforeApply(showPayButtonInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showPayButtonInfo(buttonState);
		}
		this.mViewCommands.afterApply(showPayButtonInfoCommand);
	}

	@Override
	public void showPaymentInfo(PaymentInfo paymentInfo) {
		final ShowPaymentInfoCommand showPaymentInfoCommand = new ShowPaymentInfoCommand(
				paymentInfo);
		this.mViewCommands.beforeApply(showPaymentInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showPaymentInfo(paymentInfo);
		}
		this.mViewCommands.afterApply(showPaymentInfoCommand);
	}

	@Override
	public void showPaymentLimitDialog(String message) {
		final ShowPaymentLimitDialogCommand showPaymentLimitDialogCommand = new ShowPaymentLimitDialogCommand(
				message);
		this.mViewCommands.beforeApply(showPaymentLimitDialogCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showPaymentLimitDialog(message);
		}
		this.mViewCommands.afterApply(showPaymentLimitDialogCommand);
	}

	@Override
	public void showPromocodeButtonInfo(
			PromocodeButtonState buttonState) {
		final ShowPromocodeButtonInfoCommand showPromocodeButtonInfoCommand = new ShowPromocodeButtonInfoCommand(
				buttonState);
		this.mViewCommands.beforeApply(showPromocodeButtonInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showPromocodeButtonInfo(buttonState);
		}
		this.mViewCommands.afterApply(showPromocodeButtonInfoCommand);
	}

	@Override
	public void showSplitHint() {
		final ShowSplitHintCommand showSplitHintCommand = new ShowSplitHintCommand();
		this.mViewCommands.beforeApply(showSplitHintCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showSplitHint();
		}
		this.mViewCommands.afterApply(showSplitHintCommand);
	}

	@Override
	public void showSplitOrderButton(boolean visible) {
		final ShowSplitOrderButtonCommand showSplitOrderButtonCommand = new ShowSplitOrderButtonCommand(
				visible);
		this.mViewCommands.beforeApply(showSplitOrderButtonCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showSplitOrderButton(visible);
		}
		this.mViewCommands.afterApply(showSplitOrderButtonCommand);
	}

	@Override
	public void showTipsAlert(TipsLimits limits) {
		final ShowTipsAlertCommand showTipsAlertCommand = new ShowTipsAlertCommand(
				limits);
		this.mViewCommands.beforeApply(showTipsAlertCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showTipsAlert(limits);
		}
		this.mViewCommands.afterApply(showTipsAlertCommand);
	}

	@Override
	public void showTipsInfo(TipsData tipsInfo) {
		final ShowTipsInfoCommand showTipsInfoCommand = new ShowTipsInfoCommand(
				tipsInfo);
		this.mViewCommands.beforeApply(showTipsInfoCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showTipsInfo(tipsInfo);
		}
		this.mViewCommands.afterApply(showTipsInfoCommand);
	}

	@Override
	public void showToolbarCloseButton(boolean visible) {
		final ShowToolbarCloseButtonCommand showToolbarCloseButtonCommand = new ShowToolbarCloseButtonCommand(
				visible);
		this.mViewCommands.beforeApply(showToolbarCloseButtonCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.showToolbarCloseButton(visible);
		}
		this.mViewCommands.afterApply(showToolbarCloseButtonCommand);
	}

	@Override
	public void startGooglePayment(GPayPaymentParams paymentData) {
		// The payment parameters are passed unchanged. The command is removed from the queue after
		// delivery so a second attach cannot start the payment again.
		final StartGooglePaymentCommand startGooglePaymentCommand = new StartGooglePaymentCommand(
				paymentData);
		this.mViewCommands.beforeApply(startGooglePaymentCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.startGooglePayment(paymentData);
		}
		this.mViewCommands.afterApply(startGooglePaymentCommand);
	}

	@Override
	public void switchToBindCardScreen() {
		final SwitchToBindCardScreenCommand switchToBindCardScreenCommand = new SwitchToBindCardScreenCommand();
		this.mViewCommands.beforeApply(switchToBindCardScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToBindCardScreen();
		}
		this.mViewCommands.afterApply(switchToBindCardScreenCommand);
	}

	@Override
	public void switchToEnterPromocodeScreen(
			PromocodeCampaignPlaceInfo info, String firstText,
			String secondText) {
		// The three arguments are forwarded in the same order to the command and to each view.
		final SwitchToEnterPromocodeScreenCommand switchToEnterPromocodeScreenCommand = new SwitchToEnterPromocodeScreenCommand(
				info, firstText, secondText);
		this.mViewCommands.beforeApply(switchToEnterPromocodeScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToEnterPromocodeScreen(info, firstText,
					secondText);
		}
		this.mViewCommands.afterApply(switchToEnterPromocodeScreenCommand);
	}

	@Override
	public void switchToLinkCardHintScreen(boolean visible,
	                                       String firstText, String secondText,
	                                       CheckContext params) {
		// All four values are captured before delivery so a replay reproduces the exact call,
		// including the boolean and the context object.
		final SwitchToLinkCardHintScreenCommand switchToLinkCardHintScreenCommand = new SwitchToLinkCardHintScreenCommand(
				visible, firstText, secondText, params);
		this.mViewCommands.beforeApply(switchToLinkCardHintScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToLinkCardHintScreen(visible, firstText,
					secondText, params);
		}
		this.mViewCommands.afterApply(switchToLinkCardHintScreenCommand);
	}

	@Override
	public void switchToLinkCardScreen(boolean visible) {
		// Although it carries a boolean like the show* visibility commands, this call is
		// one-execution and is not reapplied after its first delivery.
		final SwitchToLinkCardScreenCommand switchToLinkCardScreenCommand = new SwitchToLinkCardScreenCommand(
				visible);
		this.mViewCommands.beforeApply(switchToLinkCardScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToLinkCardScreen(visible);
		}
		this.mViewCommands.afterApply(switchToLinkCardScreenCommand);
	}

	@Override
	public void switchToMarketingCampaignScreen(
			MarketingCampaign campaign,
			OrganizationInfo info) {
		final SwitchToMarketingCampaignScreenCommand switchToMarketingCampaignScreenCommand = new SwitchToMarketingCampaignScreenCommand(
				campaign, info);
		this.mViewCommands.beforeApply(switchToMarketingCampaignScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToMarketingCampaignScreen(campaign, info);
		}
		this.mViewCommands.afterApply(switchToMarketingCampaignScreenCommand);
	}

	@Override
	public void switchToPaymentResultScreen(PaymentResultParams result) {
		// The result screen is reached once per call: immediately for attached views, or on the
		// next attach when none is attached.
		final SwitchToPaymentResultScreenCommand switchToPaymentResultScreenCommand = new SwitchToPaymentResultScreenCommand(
				result);
		this.mViewCommands.beforeApply(switchToPaymentResultScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToPaymentResultScreen(result);
		}
		this.mViewCommands.afterApply(switchToPaymentResultScreenCommand);
	}

	@Override
	public void switchToSpasiboHintScreen() {
		final SwitchToSpasiboHintScreenCommand switchToSpasiboHintScreenCommand = new SwitchToSpasiboHintScreenCommand();
		this.mViewCommands.beforeApply(switchToSpasiboHintScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToSpasiboHintScreen();
		}
		this.mViewCommands.afterApply(switchToSpasiboHintScreenCommand);
	}

	@Override
	public void switchToSplitOrderScreen(SplitOrderParams splitOrder) {
		final SwitchToSplitOrderScreenCommand switchToSplitOrderScreenCommand = new SwitchToSplitOrderScreenCommand(
				splitOrder);
		// Queued before delivery like every override here, so a navigation requested while
		// detached is not lost.
		this.mViewCommands.beforeApply(switchToSplitOrderScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToSplitOrderScreen(splitOrder);
		}
		this.mViewCommands.afterApply(switchToSplitOrderScreenCommand);
	}

	@Override
	public void switchToValidateCodeScreen(
			ValidateCodeParams validateCode) {
		final SwitchToValidateCodeScreenCommand switchToValidateCodeScreenCommand = new SwitchToValidateCodeScreenCommand(
				validateCode);
		this.mViewCommands.beforeApply(switchToValidateCodeScreenCommand);
		if (hasNotView()) {
			return;
		}

		for (OrderPaymentView mOrderPaymentView : mViews) {
			mOrderPaymentView.switchToValidateCodeScreen(validateCode);
		}
		// After this call the one-execution navigation is gone from the queue; only
		// AddToEndSingleStrategy commands remain for later replay.
		this.mViewCommands.afterApply(switchToValidateCodeScreenCommand);
	}
}
