/*
 * Builds and sizes a row of service chips for a place. bind first registers a one-shot global
 * layout listener, then fills the ChipGroup with one BubbleView per service type, each styled for
 * its type and wired to the click callback. When the listener fires after measuring, setupLayout
 * stretches a lone chip to the full container width, the group is asked to lay out again and the
 * listener removes itself. Chip creation is guarded by the group's child count and layout setup by
 * isInitialized, so later binds of the same holder leave the existing chips and widths in place.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import app.ui.clicks.throttleTouchEvent

import com.google.android.material.chip.ChipGroup
import com.redmadrobot.plazius.model.recycler.BaseViewHolder

import app.rx2.dpToPx
import app.rx2.getChildren
import app.rx2.getViewDrawable
import app.rx2.getViewString
import app.rx2.addPressScaleEffect

import kotlin.math.max

import kotlinx.android.synthetic.main.item_place_tab_services.view.*

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.ui.model.ServiceType
import ru.evnovel.guestapp.ui.view.BubbleView

class ServicesViewHolder(
    @Suppress("unused") val view: View,
    val onClickListener: (serviceType: ServiceType, place: Place) -> Unit
) : BaseViewHolder(view) {

    companion object {
        private val DEFAULT_HORIZONTAL_MARGIN by lazy { dpToPx(8) }
    }

    /**
     * Set by the first setupLayout call and never cleared, so the width pass runs once for the
     * lifetime of this holder.
     */
    private var isInitialized: Boolean = false
    private val mainContainer: FrameLayout = view.full_place_tab_services_parent
    private val serviceContainer: ChipGroup = view.place_tab_services_container

    init {
        // Applied once when the holder is constructed, not on each bind.
        view.addPressScaleEffect()
    }

    /**
     * Returns early when the group already has children, so only the first bind of a holder
     * creates chips. Each chip captures its own serviceType and the place passed in that bind.
     */
    private fun addViews(
        services: List<ServiceType>,
        place: Place,
        onClickListener: (serviceType: ServiceType, place: Place) -> Unit
    ) {
        // views are added only once
        if (serviceContainer.childCount > 0) return

        services.forEach { serviceType ->
            with(BubbleView(serviceContainer.context)) {
                layoutParams = ChipGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A type outside the five handled here falls into the empty else branch and still
                // gets a chip, but this code sets no background, text or icon for it.
                when (serviceType) {
                    ServiceType.CHECK_IN -> {
                        background = getViewDrawable(R.drawable.place_check_in_button_background)
                        text = getViewString(R.string.place_service_order_text)
                        icon = R.drawable.ic_service_order
                    }
                    ServiceType.PREORDER -> {
                        background = getViewDrawable(R.drawable.place_preorder_button_background)
                        text = getViewString(R.string.place_service_preorder_text)
                        icon = R.drawable.ic_service_pre_order
                    }
                    ServiceType.RESERVATION -> {
                        background = getViewDrawable(R.drawable.place_reservation_button_background)
                        text = getViewString(R.string.place_service_reservation_text)
                        icon = R.drawable.ic_service_reservation
                    }
                    ServiceType.PROMOCODE -> {
                        background = getViewDrawable(R.drawable.place_secondary_button_background)
                        text = getViewString(R.string.place_enter_promocode_text)
                        icon = R.drawable.ic_service_feature_promocode
                    }
                    ServiceType.ABONEMENT -> {
                        background = getViewDrawable(R.drawable.place_secondary_button_background)
                        text = getViewString(R.string.place_service_abonement_text)
                        icon = R.drawable.ic_service_abonement
                    }
                    else -> {
                    }
                }
                // Each tap goes through throttleTouchEvent before onClickListener is called with
                // this chip's serviceType and place.
                setOnClickListener {
                    throttleTouchEvent(
                        touchEvent = { onClickListener.invoke(serviceType, place) })
                }
                // Chips are appended in the same order as the services list.
                serviceContainer.addView(this)
            }
        }
    }

    private fun setServiceChipWidths(
        view: View,
        firstChip: View,
        secondChip: View
    ) {
        val j = firstChip.measuredWidth
        val k = secondChip.measuredWidth
        val l = j + k

        val diff = max(
            view.measuredWidth - l - DEFAULT_HORIZONTAL_MARGIN, 0
        )

        val firstMagicNumber = 2
        firstChip.layoutParams.width = (j + (diff / firstMagicNumber))
        secondChip.layoutParams.width = (k + diff - (diff / firstMagicNumber))
    }

    /**
     * Only a single chip is resized. For example, a container measured at 1080 px gives the lone
     * chip a width of 1080. With zero or several chips nothing changes, yet isInitialized is still
     * set, so no later call retries.
     */
    @SuppressLint("RestrictedApi")
    internal fun setupLayout(chipGroup: ChipGroup) {
        //prevent double calling during binding process
        if (isInitialized) return
        isInitialized = true

        val children = chipGroup.getChildren()

        when (children.size) {
            1 -> {
                children.first().layoutParams.width = mainContainer.measuredWidth
            }
            else -> {
                //nothing to do
            }
        }
    }

    /**
     * The listener is registered before addViews so it catches the layout pass that includes the
     * new chips. Each bind registers another listener, and each one removes itself after a single
     * call.
     */
    fun bind(serviceTypes: List<ServiceType>, place: Place) {
        //wait for measure finish to set width for chips!
        serviceContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    setupLayout(serviceContainer)
                    // Changing layoutParams.width alone does not remeasure the chip; requestLayout
                    // schedules another pass that applies the new width.
                    serviceContainer.requestLayout()
                    serviceContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )

        addViews(services = serviceTypes, place = place, onClickListener = onClickListener)
    }
}
