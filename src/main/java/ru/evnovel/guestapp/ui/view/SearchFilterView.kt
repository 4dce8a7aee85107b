/*
 * Horizontally scrolling filter bar that inflates its layout and wires a price toggle, a tag chip,
 * four service toggle buttons and an all-filters button to callbacks stored by initClicks. Price
 * levels arrive through the priceLevels setter, which refreshes or rebuilds one chip per level in
 * the prices container. Chip clicks flip isSelected on the PriceLevel objects themselves.
 * filtersCount is a running counter shown in a badge, moved by one on each toggle rather than
 * recomputed. Callbacks stay null until initClicks runs, so earlier clicks only change the view.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import ru.evnovel.guestapp.ui.model.PriceLevel
import ru.platius.mobile.R
import app.rx2.getChildren
import app.rx2.isVisible
import app.rx2.setVisibleIf

class SearchFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Updates the chips only when the new list differs by equals. Because chip clicks mutate the
     * same PriceLevel instances, passing those instances back changes nothing on screen.
     */
    var priceLevels: List<PriceLevel> = emptyList()
        set(value) {
            if (field != value) {
                field = value
                updatePriceLevelsView()
            }
        }
    /**
     * Recomputed on every read from the current flags, so it reflects chip clicks at once.
     */
    private val selectedPriceLevels: List<PriceLevel>
        get() = (priceLevels.filter { it.isSelected })
    /**
     * Each assignment rewrites the badge text and hides the badge unless the value is above zero.
     * For example, two toggles on then one off give 1, shown as "1".
     */
    var filtersCount = 0
        set(value) {
            field = value
            val filterCount: TextView = super.findViewById(R.id.search_filter_filters_count)
            filterCount.setVisibleIf(value > 0)
            filterCount.text = value.toString()
        }
    private var onFilterClick: ((List<PriceLevel>, Boolean, Int?) -> Unit)? = null
    private var onAllFiltersClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_search_filter, this)
        initViews()
        // This empty list equals the initial one, so the setter skips updatePriceLevelsView here.
        priceLevels = emptyList()
    }

    private fun initViews() {
        super.findViewById<TextView>(R.id.search_filter_prices).run {
            setOnClickListener {
                // The prices button only shows or hides the chip container with an animation and
                // never calls onFilterClick.
                animateChanges(TransitionSet.ORDERING_TOGETHER)
                super.findViewById<LinearLayout>(R.id.search_filter_prices_container).apply {
                    setVisibleIf(!isVisible())
                }
            }
        }
        super.findViewById<TextView>(R.id.search_filter_tag_1).run {
            setOnClickListener {
                animateChanges()
                it.isSelected = !it.isSelected
                updateFilterCount(it.isSelected)
                // Unlike the service toggles, which pass the whole priceLevels list, this passes
                // only the selected levels, the new state and tag number 1.
                onFilterClick?.invoke(selectedPriceLevels, it.isSelected, 1)
            }
        }
        super.findViewById<LinearLayout>(R.id.search_filter_all_filters).run {
            setOnClickListener {
                onAllFiltersClick?.invoke()
            }
        }
        super.findViewById<ServiceFilterToggleButton>(R.id.search_filter_service_100).run {
            // Each service toggle reports its new state through toggleListener. The fixed number
            // in the third argument is the same one setSelectedTags checks for that button.
            toggleListener = {
                updateFilterCount(it)
                animateChanges(TransitionSet.ORDERING_TOGETHER)
                onFilterClick?.invoke(priceLevels, it, 100)
            }
        }
        super.findViewById<ServiceFilterToggleButton>(R.id.search_filter_service_minus_1).run {
            toggleListener = {
                updateFilterCount(it)
                animateChanges(TransitionSet.ORDERING_TOGETHER)
                onFilterClick?.invoke(priceLevels, it, -1)
            }
        }
        super.findViewById<ServiceFilterToggleButton>(R.id.search_filter_service_110).run {
            toggleListener = {
                updateFilterCount(it)
                animateChanges(TransitionSet.ORDERING_TOGETHER)
                onFilterClick?.invoke(priceLevels, it, 110)
            }
        }
        super.findViewById<ServiceFilterToggleButton>(R.id.search_filter_service_3).run {
            toggleListener = {
                updateFilterCount(it)
                animateChanges(TransitionSet.ORDERING_TOGETHER)
                onFilterClick?.invoke(priceLevels, it, 3)
            }
        }
    }

    /**
     * Moves the count by one per toggle. setSelectedTags and the priceLevels setter change
     * selection without touching this counter.
     */
    private fun updateFilterCount(it: Boolean) {
        if (it) filtersCount++
        else filtersCount--
    }

    private fun updatePriceLevelsView() {
        super.findViewById<TextView>(R.id.search_filter_prices).run {
            // The prices toggle shows as selected whenever at least one level is selected.
            isSelected = priceLevels.any { it.isSelected }
        }
        // With the same number of children, existing chips are reused and only their title and
        // selection are refreshed; otherwise all chips are rebuilt. Chip click handlers look up
        // the current PriceLevel by position.
        if (super.findViewById<LinearLayout>(R.id.search_filter_prices_container).childCount == priceLevels.size) {
            super.findViewById<LinearLayout>(R.id.search_filter_prices_container).getChildren().forEachIndexed { index, view ->
                view as TextView
                view.isSelected = priceLevels.getOrNull(index)?.isSelected ?: false
                view.text = priceLevels[index].title
            }
        } else {
            // Chips are inflated without a parent and added in list order, so each child index
            // equals its list index, which the click handler relies on.
            super.findViewById<LinearLayout>(R.id.search_filter_prices_container).removeAllViews()
            priceLevels.forEach {
                super.findViewById<LinearLayout>(R.id.search_filter_prices_container)
                    .addView(
                        (
                                inflate(
                                    context, R.layout.search_filter_price_level_layout, null
                                ) as TextView
                                ).apply {
                                text = it.title
                                isSelected = it.isSelected
                                setOnClickListener { view ->
                                    val it = priceLevels[(view.parent as LinearLayout).indexOfChild(view)]
                                    animateChanges()
                                    // Mutating the shared PriceLevel in place lets priceLevels and
                                    // selectedPriceLevels see the change without reassigning the
                                    // list.
                                    it.isSelected = !it.isSelected
                                    view.isSelected = it.isSelected
                                    updateFilterCount(it.isSelected)
                                    super.findViewById<TextView>(R.id.search_filter_prices)
                                        .run {
                                            isSelected = selectedPriceLevels.isNotEmpty()
                                        }
                                    // Price chip clicks report the full list with false and a null
                                    // tag number, unlike the tag and service handlers.
                                    onFilterClick?.invoke(priceLevels, false, null)
                                }
                            })
            }
        }
    }

    /**
     * Starts a delayed transition on this view so layout changes made right after the call animate
     * over 250 ms. The default ordering plays the changes one after another.
     */
    fun animateChanges(transitionOrdering: Int = TransitionSet.ORDERING_SEQUENTIAL) {
        TransitionManager.beginDelayedTransition(
            this,
            AutoTransition().apply {
                ordering = transitionOrdering
                duration = 250
            }
        )
    }

    fun initClicks(
        onFilterClick: (List<PriceLevel>, Boolean, Int?) -> Unit,
        onAllFiltersClick: () -> Unit
    ) {
        // Until this runs, every handler's ?.invoke call does nothing.
        this.onFilterClick = onFilterClick
        this.onAllFiltersClick = onAllFiltersClick
    }

    /**
     * Every tag missing from the set is deselected, so an empty set clears the tag chip and all
     * four service toggles.
     */
    fun setSelectedTags(selectedTags: Set<Int>) {
        super.findViewById<TextView>(R.id.search_filter_tag_1).run {
            isSelected = selectedTags.contains(1)
        }
        super.findViewById<ServiceFilterToggleButton>(R.id.search_filter_service_100).run {
            isExpanded = selectedTags.contains(100)
        }
        super.findViewById<ServiceFilterToggleButton>(R.id.search_filter_service_minus_1).run {
            isExpanded = selectedTags.contains(-1)
        }
        super.findViewById<ServiceFilterToggleButton>(R.id.search_filter_service_110).run {
            isExpanded = selectedTags.contains(110)
        }
        super.findViewById<ServiceFilterToggleButton>(R.id.search_filter_service_3).run {
            isExpanded = selectedTags.contains(3)
        }
    }
}
