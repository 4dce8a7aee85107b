/*
 * Shows the details of one history entry. Callers pass HistoryDetailParams through newIntent, and
 * the lazily read params supply the toolbar title and the HistoryDetailPresenter argument.
 * onCreate inflates the layout, then sets up the toolbar and a RecyclerView fed by a
 * DelegationAdapter. Its delegates route money formatting and phone calls back to the presenter.
 * The PlaceActionsView callbacks switch a StateViewGroup between loading, content and stub, and
 * show errors as a snackbar.
 */
package com.redmadrobot.plazius.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.BottomLineDecoration
import app.history.detail.BonusesPayDelegate
import app.history.detail.CheckDelegate
import app.history.detail.HistoryRefundsDelegate
import app.history.detail.OrderHeaderDelegate
import app.history.detail.OrderInfoDelegate
import app.history.detail.OrderItemDelegate
import app.history.detail.OrderSumDelegate
import app.history2.HistoryDetailPresenter
import ru.platius.mobile.R
import viewutils.prepareToolbarIcon
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import lc.PlaceActionsView
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.ui.view.StateViewGroup
import app.rx2.showErrorSnackbar

class HistoryDetailActivity : BaseActivity(), PlaceActionsView {
    companion object {
        private const val KEY_PARAMS = "HistoryDetailActivity.params"
        /**
         * Params travel as a Serializable extra. Starting this activity without newIntent leaves
         * the extra missing, and the non-null cast in params then throws.
         */
        fun newIntent(context: Context, params: HistoryDetailParams): Intent {
            val intent = Intent(context, HistoryDetailActivity::class.java)
            intent.putExtra(KEY_PARAMS, params)
            return intent
        }
    }

    @ProvidePresenter
    fun provideHistoryDetailPresenter(): HistoryDetailPresenter = HistoryDetailPresenter(params)


    @InjectPresenter
    internal lateinit var presenter: HistoryDetailPresenter

    /**
     * The extra is read lazily on first access, by which time the intent is set. Both the
     * presenter factory and initToolbar read it.
     */
    private val params: HistoryDetailParams by lazy {
        intent.getSerializableExtra(KEY_PARAMS) as HistoryDetailParams
    }

    private val adapter = DelegationAdapter<DisplayableItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_detail)
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
            .apply {
                prepareToolbarIcon(this)
                setOnClickListener { finish() }
            }
        findViewById<TextView>(R.id.view_toolbar_title).text = params.organizationName
    }

    private fun initViews() {
        findViewById<Button>(R.id.button_retry).setOnClickListener { presenter.onRetryClicked() }
        // Bound references such as presenter::getAsMoney read the lateinit presenter right here.
        // This must therefore run after super.onCreate has injected it.
        adapter.addDelegates(
            OrderHeaderDelegate(presenter::callPhone),
            OrderItemDelegate(presenter::getAsMoney),
            OrderSumDelegate(presenter::getAsMoney),
            BonusesPayDelegate(),
            CheckDelegate(presenter::getAsMoney),
            HistoryRefundsDelegate(presenter::getAsMoney),
            OrderInfoDelegate()
        )
        findViewById<RecyclerView>(R.id.activity_history_detail_list)
            .apply {
                val linearLayoutManager = LinearLayoutManager(context)
                layoutManager = linearLayoutManager
                // The qualified this is needed because, inside apply, a bare adapter would mean
                // the RecyclerView's own property.
                adapter = this@HistoryDetailActivity.adapter
                addItemDecoration(BottomLineDecoration(context))
            }
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(R.id.activity_history_detail_state_view).showLoading()
    }

    /**
     * Clearing first makes each call replace the rows instead of appending to them.
     */
    override fun showData(list: List<DisplayableItem>) {
        adapter.clear()
        adapter.addAll(list)
        findViewById<StateViewGroup>(R.id.activity_history_detail_state_view).showContent()
    }

    override fun showCallScreen(intent: Intent) {
        startActivity(intent)
    }

    override fun showError(error: String) {
        showErrorSnackbar(error, R.id.activity_history_detail_loading_container)
    }

    override fun showStub() {
        findViewById<StateViewGroup>(R.id.activity_history_detail_state_view).showStub()
    }
}
