/*
 * Shows the detail of one history entry. The activity reads its HistoryDetailParams from the
 * launching intent and hands them to the presenter it creates, then renders what the presenter
 * pushes back through the view callbacks. The list uses a delegation adapter with one delegate per
 * row kind. Several delegates format amounts through presenter.getAsMoney, and the header delegate
 * sends phone taps to presenter.callPhone, which can answer through showCallScreen. A
 * StateViewGroup switches between loading, stub and content, and the toolbar gains elevation while
 * the list is scrolled.
 */
package ru.evnovel.guestapp.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.decoration.BottomLineDecoration
import app.rx2.DimenUtils
import app.rx2.applyRipple as makeRipple
import app.history2.HistoryDetailPresenter
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailBonusPayDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailCheckDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailFooterDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailHeaderDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailOrderFullSumDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailOrderItemDelegate
import ru.evnovel.guestapp.ui.adapters.profile.history.HistoryDetailRefundsDelegate
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R
import lc.PlaceActionsView

class HistoryDetailActivity : BaseActivity(), PlaceActionsView {

    companion object {
        private const val TAG = "HistoryDetailActivity"

        /**
         * getIntent stores the params under this key and the lazy params property reads the same
         * key, so the two must match.
         */
        private const val KEY_PARAMS: String = "HistoryDetailActivity.params"

        private const val DEFAULT_TOOLBAR_NO_ELEVATION = 0f
        /**
         * Elevation used once the list has left its top; at the top the toolbar uses zero.
         */
        private val DEFAULT_TOOLBAR_ELEVATION = DimenUtils.dp(4).toFloat()

        /**
         * Builds the launch intent this activity expects; if KEY_PARAMS is missing, the cast in
         * params fails on first access.
         */
        fun getIntent(context: Context, params: HistoryDetailParams): Intent {
            val intent = Intent(context, HistoryDetailActivity::class.java)
            intent.putExtra(KEY_PARAMS, params)
            return intent
        }
    }

    @InjectPresenter
    internal lateinit var presenter: HistoryDetailPresenter

    private val detailsAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * Lazy because an activity's intent is not available at construction; it is read only on first
     * use.
     */
    private val params: HistoryDetailParams by lazy {
        intent.getSerializableExtra(KEY_PARAMS) as HistoryDetailParams
    }

    /**
     * Gives the presenter this screen's params; the presenter binder calls this instead of
     * building the presenter itself.
     */
    @ProvidePresenter
    fun provideHistoryDetailPresenter(): HistoryDetailPresenter = HistoryDetailPresenter(params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_history_detail_x)

        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        val back: RippleImageView = findViewById(R.id.toolbarBack)
        back.makeRipple()
        back.setOnClickListener { finish() }

        findViewById<TextView>(R.id.toolbarTitle).text = params.organizationName
    }

    private fun initViews() {

        // The presenter must already be bound here, because taking presenter::getAsMoney reads the
        // lateinit field and throws if it is unset.
        detailsAdapter.addDelegates(
                HistoryDetailHeaderDelegate(presenter::callPhone),
                HistoryDetailOrderItemDelegate(presenter::getAsMoney),
                HistoryDetailOrderFullSumDelegate(presenter::getAsMoney),
                HistoryDetailBonusPayDelegate(),
                HistoryDetailCheckDelegate(presenter::getAsMoney),
                HistoryDetailRefundsDelegate(presenter::getAsMoney),
                HistoryDetailFooterDelegate()
        )

        val recyclerView: RecyclerView = findViewById(R.id.detailsRecycler)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = detailsAdapter
        recyclerView.addItemDecoration(BottomLineDecoration(recyclerView.context, DimenUtils.dp(16).toFloat(), false))
        // Raise the toolbar while the list is scrolled away from its top
        safeSubscribe {
            RxRecyclerView.scrollEvents(recyclerView)
                    .subscribe {
                        // canScrollVertically(-1) is true whenever content lies above the
                        // viewport. After scrolling one row down, the toolbar gets
                        // DEFAULT_TOOLBAR_ELEVATION; back at the top it returns to 0.
                        val canScrollUp1 = recyclerView.canScrollVertically(-1)
                        findViewById<View>(R.id.toolbar).elevation = if (canScrollUp1) DEFAULT_TOOLBAR_ELEVATION else DEFAULT_TOOLBAR_NO_ELEVATION
                    }
        }

    }

    //region View methods

    override fun showLoading() {
        findViewById<StateViewGroup>(R.id.detailsState).showLoading()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(R.id.detailsState).showStub()
    }

    override fun showError(error: String) {
        showErrorSnack(this, error)
    }

    override fun showData(list: List<DisplayableItem>) {
        // Clearing first makes each call replace the rows rather than append to them, and only
        // then is the content state shown.
        detailsAdapter.clear()
        detailsAdapter.addAll(list)
        findViewById<StateViewGroup>(R.id.detailsState).showContent()
    }

    /**
     * Starts the intent exactly as the presenter built it for the call.
     */
    override fun showCallScreen(intent: Intent) {
        startActivity(intent)
    }

    //endregion

}
