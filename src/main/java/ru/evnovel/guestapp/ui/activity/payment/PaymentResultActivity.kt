/*
 * Shows what happens after an order is paid, in one RecyclerView whose rows are drawn by
 * delegates, and passes every user action to a Moxy presenter built from the params in the launch
 * intent. The presenter drives the screen back through the view methods: loading and idle states,
 * page data with its diff, errors, a toast and the rate dialog. The presenter makes every
 * navigation decision, and the activity only starts the intents that follow. Build the launch
 * intent with getIntent, because params is read from the extras under a private key.
 */
package ru.evnovel.guestapp.ui.activity.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.history.HistoryDetailActivity
import com.redmadrobot.evnovel.ui.activity.notifications.EnableNotificationsActivity
import app.ui.delegates.BottomDividerDelegate
import app.ui.delegates.ExpandableGroupDelegate
import app.ui.delegates.GiftDelegate2
import app.ui.delegates.OrderHistorySectionDelegate
import app.ui.delegates.PaymentResultRowDelegate
import app.ui.delegates.PreorderPhoneSectionDelegate
import app.ui.delegates.RawCardDelegate
import app.ui.delegates.ReviewDelegate
import app.ui.delegates.StampsSectionDelegate
import app.ui.delegates.TitleDelegate
import dialog.RatePlayStoreDialog
import items.TYPageData
import kotlinx.android.synthetic.main.activity_x_payment_result.*
import app.payment.PaymentResultParams
import app.galnerix.PaymentResultPresenter
import app.referral4.ReferrerParams
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.campaigns.ReferrerActivity
import app.tabs.BottomTab
import app.rx2.KeyboardUtils
import app.rx2.applyStatusBarColor
import app.rx2.getColorRes
import app.rx2.showInfoSnack2
import app.orderpayment.view.PaymentResultView

/**
 * Also listens for the Play Store rate dialog, so that its closing is reported to the presenter.
 */
class PaymentResultActivity :
    BaseActivity(),
    PaymentResultView,
    RatePlayStoreDialog.RatePlayStoreDialogListener
{
    @InjectPresenter
    internal lateinit var presenter: PaymentResultPresenter

    // Lazy, so the intent is read only when the presenter is first provided. If the extras are
    // null, the !! throws; if the value has another type, the cast throws.
    private val params by lazy {
        intent.extras!!.get(KEY_PARAMS) as PaymentResultParams
    }

    // All delegates added in onCreate share this adapter, and its rows change only in
    // showPaymentResult.
    private val adapter = DelegationAdapter<DisplayableItem>()

    // When isPaid is true, the main screen opens on the places tab with a clear-top intent before
    // this screen finishes. Otherwise the activity only finishes.
    override fun close(isPaid: Boolean) {
        if (isPaid) {
            startActivity(
                Router.getMainScreenClearTopIntent(
                    this,
                    BottomTab.PLACES
                )
            )
        }
        finish()
    }

    override fun closeAndShowReferrerScreen(params: ReferrerParams) {
        startActivity(
            ReferrerActivity.getIntent(
                this,
                params
            )
        )
        finish()
    }

    override fun hideLoading() {
        uploadingviewgroup.showIdle()
    }

    // Moxy calls this to create the presenter, so the presenter always gets the params from the
    // intent.
    @ProvidePresenter
    fun providePaymentResultPresenter(): PaymentResultPresenter {
        return PaymentResultPresenter(params)
    }

    // Back does not finish the screen directly. The presenter decides, then calls close or another
    // navigation method.
    override fun onBackPressed() {
        presenter.completeOrderFlow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_x_payment_result)

        applyStatusBarColor(true) {
            getColorRes(R.color.x_green_extra5)
        }

        // RawCardDelegate and PaymentResultRowDelegate both format amounts through
        // presenter.getAsMoney. The row toggle and the expandable group both call
        // subscribeToExpandedGroupState. ReviewDelegate gets mvpDelegate as its parent delegate.
        adapter.addDelegates(
            TitleDelegate(),
            RawCardDelegate { amount, currency -> presenter.getAsMoney(amount, currency) },
            PaymentResultRowDelegate(
                toggleListener = { presenter.subscribeToExpandedGroupState() },
                getAsMoney = { amount, currency -> presenter.getAsMoney(amount, currency) }
            ),
            BottomDividerDelegate(),
            ReviewDelegate(
                parentDelegate = mvpDelegate,
                onFeedbackClick = { state -> presenter.setFeedbackState(state) },
                onTagClick = { tags -> presenter.setFactors(tags) },
                onCommentChangeListener = { message -> presenter.setComment(message) }
            ),
            PreorderPhoneSectionDelegate { number -> presenter.dialPhoneNumber(this, number) },
            ExpandableGroupDelegate { presenter.subscribeToExpandedGroupState() } ,
            StampsSectionDelegate { presenter.pausePaymentResult() },
            GiftDelegate2 { presenter.leavePaymentResult() },
            OrderHistorySectionDelegate { orderId: String, organizationInfo: OrganizationInfo ->
                presenter.openOrderHistory(
                    orderId,
                    organizationInfo
                )
            }
        )

        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    // When the rate dialog closes, the presenter decides what happens next through
    // handleFeedbackAction.
    override fun onRatePlayStoreDialogClosed() {
        presenter.handleFeedbackAction()
    }

    override fun openDialerScreen(intent: Intent) {
        startActivity(intent)
    }

    override fun showEnableNotificationsAlert(params: EnableNotificationsParams) {
        EnableNotificationsActivity.createIntent(this, params)
            .also(::startActivity)
    }

    override fun showError(message: String) {
        // The snack stays for 3000 ms.
        showInfoSnack2(this, message, 3000L)

    }

    override fun showFeedbackSentToast() {
        Toast.makeText(this, getString(R.string.feedback_success), Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        // Hides the keyboard before loading starts, which matters when the user has been typing a
        // review comment.
        KeyboardUtils.hideKeyboard(this)
        uploadingviewgroup.showLoading()
    }

    override fun showPaymentResult(tyPageData: TYPageData) {
        uploadingviewgroup.showIdle()
        // The listener is set again on every call, so it reads reviewWasSelected from the latest
        // page data. If no review is selected, the order flow completes; if one is, the order
        // closes with feedback.
        submitButton.setOnClickListener {
            if (tyPageData.reviewWasSelected.not()) {
                presenter.completeOrderFlow()
            } else {
                presenter.closeOrderWithFeedback()
            }
        }
        // The list and the diff result come from the same TYPageData and are passed together.
        adapter.set(tyPageData.list, tyPageData.diffResult)
    }

    override fun showPlayStoreRateDialog() {
        RatePlayStoreDialog.newInstance()
            .show(supportFragmentManager, "RatePlayStoreDialog")
    }

    override fun switchToHistoryScreen(params: HistoryDetailParams) {
        // Both intents start in one startActivities call, so the detail screen opens on top of the
        // history list and Back returns to that list.
        Router.getHistoryListScreenIntent(this)
            .let { openHistoryScreenIntent ->
                HistoryDetailActivity
                    .newIntent(this, params)
                    .also { showOrderDetailsIntent ->
                        startActivities(arrayOf(openHistoryScreenIntent, showOrderDetailsIntent))
                    }
            }
    }

    companion object {
        private const val TAG = "PaymentResultActivity"

        /**
         * The key is prefixed with TAG, giving "PaymentResultActivity.params".
         */
        private const val KEY_PARAMS =
            "$TAG.params"

        fun getIntent(context: Context, params: PaymentResultParams): Intent {
            val intent = Intent(context, PaymentResultActivity::class.java)
            return intent.putExtra(KEY_PARAMS, params)
        }
    }

}
