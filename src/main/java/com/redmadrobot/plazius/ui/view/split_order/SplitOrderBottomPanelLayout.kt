/*
 * A bottom panel that shows a folded summary (dish count and sum) and an expanded list of the
 * dishes the user has chosen, and slides on or off the screen. Construction injects the
 * ResourceManager, raises the panel, shifts it 74dp down and inflates the layout. onFinishInflate
 * then wires the list delegates and the split-off button. setSplitData is the entry point: it
 * fills both views, applies a diff to the adapter, and slides the panel up while the user has
 * items or hides it at zero.
 */
package com.redmadrobot.plazius.ui.view.split_order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.clicks.throttleTouchEvent
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import app.ui.decor.DividerDecoration
import app.splitorder.adapter.SplitOrderOverallDelegate
import app.splitorder.adapter.SplitOrderUserChosenDelegate
import app.di.AppComponentProvider
import app.rx2.dpToPxFloat as dpToPx
import app.rx2.formatWithSymbol as formatMoney
import app.rx2.getViewDrawable
import app.rx2.getViewString
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_split_order_bottom_panel.view.*
import app.plurals.PluralFormatter
import app.plurals.PluralType
import app.resources2.ResourceManager
import ru.platius.mobile.R
import app.splitorder.SplitOrderUiData

class SplitOrderBottomPanelLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called through the throttled click on the split-off button; when it is null the click does
     * nothing.
     */
    var splitOffCallback: (() -> Unit)? = null
    var foldedPanelClickListener: (() -> Unit)? = null
    var bottomPanelExpandedListener: (() -> Unit)? = null

    /**
     * Filled by the inject call in init; getAsMoney and both list delegates rely on it, so no
     * formatting may happen before injection.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    private val adapter = DelegationAdapter<DisplayableItem>()
    /**
     * Builds the plural form of the dish count for both the folded and the expanded titles.
     */
    private val counterFormatter: PluralFormatter = PluralFormatter.create(
            context,
            PluralType.DISH
    )

    init {
        AppComponentProvider.get().getSplitOrderComponent().inject(this)
        elevation = dpToPx(8)
        // The 74dp offset is the same one hidePanel uses, so a new panel starts in its hidden
        // position.
        translationY = dpToPx(74)
        background = getViewDrawable(R.drawable.split_order_bottom_panel_background)
        View.inflate(context, R.layout.view_split_order_bottom_panel, this)
    }

    private fun getAsMoney(value: Int, currencyInfo: CurrencyInfo): String {
        return formatMoney(value, currencyInfo, resourceManager)
    }

    private fun setupRecycler() {
        split_order_items_list.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerDecoration(context))

            // The qualified reference separates this class's adapter from RecyclerView.adapter
            // inside apply; both delegates format money through getAsMoney.
            adapter = this@SplitOrderBottomPanelLayout.adapter.apply {
                this.delegatesManager.addDelegate(
                        SplitOrderUserChosenDelegate(::getAsMoney)
                )
                this.delegatesManager.addDelegate(
                        SplitOrderOverallDelegate(::getAsMoney)
                )
            }
        }
    }

    private fun setupViews() {
        setupRecycler()

        split_order_split_off_button.setOnClickListener {
            throttleTouchEvent {
                splitOffCallback?.invoke()
            }
        }
    }

    private fun updateItems(
            userItemsCount: Int,
            overallSum: Int,
            result: DataDiffResult<List<DisplayableItem>>,
            currencyInfo: CurrencyInfo) {

        // Puts the plural count string into the localized title template.
        split_order_expanded_title.text = String.format(
                getViewString(R.string.split_order_expanded_panel_title),
                counterFormatter.format(userItemsCount)
        )
        split_order_expanded_sum.text = getAsMoney(overallSum, currencyInfo)

        // A null diff result leaves the list as it is, while the titles and sum above are still
        // updated.
        result.result?.let {
            adapter.set(
                    result.data,
                    it
            )
        }
    }

    private fun updateSummary(userItemsCount: Int, overallSum: Int, currencyInfo: CurrencyInfo) {
        split_order_folded_count.text = counterFormatter.format(userItemsCount)
        split_order_folded_sum.text = getAsMoney(overallSum, currencyInfo)
    }

    fun hidePanel() {
        animate().translationY(dpToPx(74))
                .setDuration(175)
    }

    fun setSplitData(splitData: SplitOrderUiData) {
        with(splitData) {
            val userItemsCount = currentUserItemsCount
            updateSummary(userItemsCount, overallSum, currencyInfo)
            updateItems(
                    userItemsCount,
                    overallSum,
                    userChosenOrderListItemsDiffResult,
                    splitData.currencyInfo
            )
            // A count above 0 slides the panel to 0 with an overshoot over 225ms, 0 sends it back
            // down by 74dp, and a negative count leaves it where it is.
            when {
                userItemsCount > 0 -> animate().translationY(0f).setDuration(225).setInterpolator(OvershootInterpolator())
                userItemsCount == 0 -> hidePanel()
                else -> Unit
            }
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs here rather than in init, so the views it wires come from the layout inflated
        // during construction.
        setupViews()
    }
}
