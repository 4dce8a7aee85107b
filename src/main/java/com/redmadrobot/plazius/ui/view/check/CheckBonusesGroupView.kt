/*
 * Shows a row of bonus types for a check and passes the user's pick to onBonusTypeChecked. Callers
 * drive it only through render with a BonusTypeState. Empty hides the whole view. FakeContent
 * fills the grid under a blur and sets an unavailability text. Content fills the grid, shows the
 * title for the checked item, removes the blur and makes the view visible. Both filled states go
 * through updateBonuses, which rebuilds the grid's column count when the number of items changes
 * and then diffs the new list into the one shared DelegationAdapter.
 */
package com.redmadrobot.plazius.ui.view.check

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ui.check.bonuses.CheckBonusesAdapterDelegate as CheckBonusesDelegate
import ui.check.bonuses.NoBonusesAdapterDelegate as BonusTypeDelegate
import app.payment4.BonusTypeState
import app.plurals.PluralFormatter
import app.plurals.PluralType
import app.rx2.CurrencyDefaults
import app.rx2.CurrencyFormatter
import app.rx2.DimenUtils
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf

import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.ui.adapter.AdapterItemDiffUtilsCallback
import com.redmadrobot.evnovel.ui.view.BlurrableLayout

import payment.BonusTypeItem
import payment.CheckBonusesTypeItem

import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.decorator.feed.BaseListItemDecorator

class CheckBonusesGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Both adapter delegates read this only at click time, so assigning it after construction
     * still takes effect, and a null value drops clicks silently.
     */
    var onBonusTypeChecked: ((SelectedBonusType) -> Unit)? = null
    
    private val countFormatter: PluralFormatter = PluralFormatter.create(context, PluralType.BONUSES_COUNT)
    private val receiveFormatter: PluralFormatter = PluralFormatter.create(context, PluralType.BONUSES_RECEIVE)
    
    /**
     * One adapter is kept for the view's lifetime; updateBonuses compares its item count with each
     * new list and diffs new lists into it.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()
    
    init {
        View.inflate(context, R.layout.view_check_bonuses_group, this)
        orientation = VERTICAL
        // This runs before the adapter is attached below. That is possible because render(Empty)
        // only hides the view and never touches the RecyclerView.
        render(BonusTypeState.Empty())
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = this@CheckBonusesGroupView.adapter.apply {
                // Both delegates forward whatever their click callback receives straight to
                // onBonusTypeChecked.
                addDelegates(
                    BonusTypeDelegate { onBonusTypeChecked?.invoke(it) },
                    CheckBonusesDelegate { onBonusTypeChecked?.invoke(it) },
                )
            }
            
            // Spacing between cells comes from BaseListItemDecorator, given 4 dp and 0 dp
            // converted to pixels.
            addItemDecoration(BaseListItemDecorator(DimenUtils.dpToPx(4), DimenUtils.dpToPx(0)))
            
            // With no item animator, diff updates such as the check moving from one item to
            // another redraw at once, without change animations.
            itemAnimator = null
        }
    }
    
    /**
     * The span count equals the list size, so all items sit in one row; three items give three
     * columns, each a third of the width.
     */
    private fun updateBonuses(list: List<BonusTypeItem>) {
        // The layout manager is replaced only when the count changes, so a render with the same
        // number of items keeps the current one.
        if (adapter.itemCount != list.size) {
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, list.size)
        }
        
        // The diff callback compares old and new items so that only changed cells are rebound.
        adapter.set(list) { oldItems, newItems -> AdapterItemDiffUtilsCallback(oldItems, newItems) }
    }
    
    /**
     * Only a CheckBonusesTypeItem carries the title data; any other item type, or null when
     * nothing is checked, hides the title.
     */
    private fun updateBonusesCountTitle(item: BonusTypeItem?) {
        (item as? CheckBonusesTypeItem)?.run {
            // A zero string resource or a zero limit leaves nothing to show, so the title is
            // hidden instead.
            if (countTitleRes != 0 && maxLimit != 0) {
                // For maxLimit 5 this is 5 formatted in the default currency, a space, and the
                // count word in its plural form for 5.
                val maxLimitPlural =
                    CurrencyFormatter.format(maxLimit, CurrencyDefaults.currency()) +
                            " " + countFormatter.formatPluralOnly(maxLimit)
                val receivePlural = receiveFormatter.formatPluralOnly(maxLimit)
                findViewById<TextView>(R.id.check_bonuses_group_bonuses_count_title).apply {
                    // The string resource needs two format slots, filled in order with the amount
                    // phrase and the receive phrase.
                    text = context.getString(countTitleRes).format(
                        maxLimitPlural,
                        receivePlural
                    )
                    // Even with title data present, the title stays hidden unless the item itself
                    // is checked.
                    setVisibleIf(isChecked)
                }
            } else {
                findViewById<TextView>(R.id.check_bonuses_group_bonuses_count_title).makeGone()
            }
        } ?: run {
            findViewById<TextView>(R.id.check_bonuses_group_bonuses_count_title).makeGone()
        }
    }
    
    fun render(mode: BonusTypeState) = when (mode) {
        is BonusTypeState.Empty -> this.makeGone()
        is BonusTypeState.FakeContent -> {
            // FakeContent never shows the count title, even when an item is checked, and leaves
            // the view's visibility as it was.
            findViewById<TextView>(R.id.check_bonuses_group_bonuses_count_title).makeGone()
            updateBonuses(mode.bonusTypes)
            findViewById<TextView>(R.id.unavailableTextView).text = mode.unavailableReason
            // The blur is turned on here and turned off by Content, so switching between the two
            // states always sets it explicitly.
            findViewById<BlurrableLayout>(R.id.contentBlurrableLayout).enableBlur()
            // The explicit Unit gives this branch the same type as the others, because render
            // returns the value of the when expression.
            Unit
        }
        is BonusTypeState.Content -> {
            updateBonuses(mode.bonusTypes)
            // Only the first checked item counts; if none is checked, null is passed and the title
            // is hidden.
            val checkedBonus = mode.bonusTypes.firstOrNull { it.isChecked }
            updateBonusesCountTitle(checkedBonus)
            findViewById<BlurrableLayout>(R.id.contentBlurrableLayout).disableBlur()
            this.makeVisible()
        }
    }
}
