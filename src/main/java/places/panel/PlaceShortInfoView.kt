/*
 * Shows one organization as a card with its name, subtitle and preorder, delivery and check-in
 * buttons, and opens the matching screens when they are tapped. Each click is passed with the
 * stored organization to the injected presenter. The presenter answers through the overridden view
 * methods, which update the subtitle, the check-in button and line limits, or start an activity.
 * onAttachedDelegate must run before any click, since the presenter field is lateinit. A downward
 * fling on the card is reported through onFlingOccurred.
 */
package places.panel

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkin5.createIntent
import app.quatatec.CheckInView
import app.placeinfo.PlaceShortInfoPresenter
import app.rx2.DistanceFormat
import app.rx2.setVisibleIf
import app.widget.MvpCardView
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity

class PlaceShortInfoView(
        context: Context,
        private val organizationMapInfo: OrganizationMapInfo)
    : MvpCardView(context), CheckInView {

    /**
     * Called only for a fling that onFling accepts (mainly downward, fast enough); null means such
     * flings are ignored.
     */
    var onFlingOccurred: (() -> Unit)? = null

    /**
     * Speed threshold in pixels per second, scaled to the device density, that velocityY must
     * exceed.
     */
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat()

    /**
     * Lateinit, so touching it before the delegate sets it throws; every click handler and
     * onAttachedDelegate depend on it.
     */
    @InjectPresenter
    internal lateinit var localPlaceShortInfoViewPresenter: PlaceShortInfoPresenter

    private val gestureDetector = getGestureDetector()

    init {
        inflate(context, R.layout.view_place_short_info_with_check_in, this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        clipChildren = false
        clipToPadding = false

        // Tapping anywhere on the card body, outside the buttons that have their own listeners,
        // asks for the full organization details.
        findViewById<View>(R.id.shortInfoRoot).setOnClickListener(::onShortInfoClick)

        findViewById<TextView>(R.id.shortInfoTitle).text = organizationMapInfo.name
        // The subtitle starts as the name and is later replaced by showName or showDistance,
        // whichever the presenter calls last.
        findViewById<TextView>(R.id.shortInfoSubtitle).text = organizationMapInfo.name

        findViewById<TextView>(R.id.shortInfoPreorder).apply {
            setVisibleIf(organizationMapInfo.supportsPreorder())
            setOnClickListener(::onPreorderClick)
        }

        findViewById<TextView>(R.id.shortInfoDelivery).apply {
            setVisibleIf(organizationMapInfo.supportsDelivery())
            setOnClickListener(::onDeliveryClick)
        }

        findViewById<TextView>(R.id.shortInfoCheckIn).apply {
            setOnClickListener(::onCheckInClick)
        }
    }

    private fun getGestureDetector(): GestureDetector {
        return GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Positive velocityY means the finger moved down the screen. The vertical part
                // must outweigh the horizontal and beat the system minimum, e.g. velocityX 100,
                // velocityY 300, minimum 150 fires the callback, while velocityY 90 would not.
                return if (velocityY > 0 && velocityY > Math.abs(velocityX) && velocityY > minFlingVelocity) {
                    onFlingOccurred?.invoke()
                    true
                } else super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }

    private fun onCheckInClick(v: View) {
        localPlaceShortInfoViewPresenter.showCheckInPlaceInfo(organizationMapInfo)
    }

    private fun onDeliveryClick(v: View) {
        localPlaceShortInfoViewPresenter.showOrganizationId(organizationMapInfo)
    }

    private fun onPreorderClick(v: View) {
        localPlaceShortInfoViewPresenter.openPreorderMenu(organizationMapInfo)
    }

    private fun onShortInfoClick(v: View) {
        localPlaceShortInfoViewPresenter.showOrganizationDetails(organizationMapInfo)
    }

    fun onAttachedDelegate(mvpDelegate: MvpDelegate<*>) {
        // The coordinates string is passed with the delegate, so each card in a carousel gets its
        // own key; binding the item afterwards lets the presenter start loading for this
        // organization.
        initMvpDelegate(mvpDelegate, organizationMapInfo.coordinates.toString())
        localPlaceShortInfoViewPresenter.bindCarouselItem(organizationMapInfo)
    }

    override fun showName(address: String) {
        findViewById<TextView>(R.id.shortInfoSubtitle).apply {
            // An empty address hides the subtitle, but the empty text is still set.
            setVisibleIf(address.isNotEmpty())
            text = address
        }
    }

    override fun showAddress(guid: String) {
        context.startActivity(OrganizationInfoActivity.createIntent(context, guid))
    }

    override fun showPreorderMenu(guid: String) {
        context.startActivity(WebOrderActivity.getIntent(context, guid))
    }

    override fun setCheckInEnabled(isEnabled: Boolean) {
        // Check-in appears only if both the presenter allows it and the organization supports
        // table check-in.
        val checkInAvailable = isEnabled && organizationMapInfo.isCheckInTableSupported()

        findViewById<TextView>(R.id.shortInfoCheckIn).apply {
            setVisibleIf(checkInAvailable)
        }

        // If any action button is visible, title and subtitle are limited to one line each; with
        // none, e.g. no preorder, no delivery and check-in off, they get two lines.
        val maxLines = if (organizationMapInfo.supportsPreorder()
                || organizationMapInfo.supportsDelivery()
                || checkInAvailable) 1 else 2

        findViewById<TextView>(R.id.shortInfoTitle).maxLines = maxLines
        findViewById<TextView>(R.id.shortInfoSubtitle).maxLines = maxLines
    }

    override fun showDistance(distance: Double) {
        findViewById<TextView>(R.id.shortInfoSubtitle).apply {
            // A distance of zero or below hides the subtitle, though the formatted text is still
            // written.
            setVisibleIf(distance > 0.0)
            text = DistanceFormat.format(distance, context)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Always returns true so the card claims the whole gesture from the first down event;
        // without that the detector would never see the later moves needed to detect a fling.
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun showInfo(organizationCheckInInfo: OrganizationCheckInInfo) {
        context.startActivity(createIntent(context, organizationCheckInInfo))
    }

    override fun showMessage(guid: String) {
        context.startActivity(WebOrderActivity.getIntent(context, guid, WebOrderType.DELIVERY))
    }
}
