/*
 * Shows onboarding coach marks over an activity by routing each show request through a Flow
 * history whose keys are CoachState values, and drawing the matching view when Flow calls
 * dispatch. The public show methods first pick a container, either a full-screen overlay added to
 * the content view or a map container found by id. They then replace the top of the Flow history.
 * dispatch reads the new top and adds the view after a fade transition, either after a delay or on
 * a later Handler turn. Hidden and Dismissed states tear the views down again and report to the
 * activity through onEventReceived. attach must run before any show call, since activity and Flow
 * are both set up there, and one attached flag is shared by the overlay and the map container.
 */
package coach

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.coach.MapAppGeoCoachView
import app.coach.MapDeviceGeoCoachView
import app.coach.MapErrorCoachView
import app.coach.SimpleCoachMark
import app.rx2.getChildren
import app.rx2.getViewDrawable
import app.rx2.makeGone
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.evnovel.ui.activity.DelegateActivity
import statusbar.StatusBarStyle
import statusbar.ScrimStyle
import flow.Direction
import flow.Dispatcher
import flow.Flow
import flow.Traversal
import flow.TraversalCallback
import ru.platius.mobile.R

class CoachDispatcher : Dispatcher {
    /**
     * Applied in showDialogs only for animated map coaches, and detached on every Hidden or
     * Dismissed traversal.
     */
    val dialogController: StatusBarStyle = StatusBarStyle(ScrimStyle.SolidScrim(R.color.black_87pc))

    /**
     * Created on first use; the map coach views receive it as their delegate, and the lifecycle
     * methods below forward to it.
     */
    private val mvpDelegate: MvpDelegate<CoachDispatcher> by lazy { MvpDelegate(this) }

    /**
     * Built without a looper argument, so it posts to the looper of the thread that created this
     * dispatcher; map coach work and the feed tip delay both go through it.
     */
    private val handler = Handler()

    /**
     * Shared by every beginTransition call; the 400 ms fade matches the 400 ms delay used for the
     * feed tip.
     */
    private val fadeTransition: Transition = Fade(Fade.IN).apply {
        duration = 400L
        interpolator = DecelerateInterpolator()
    }

    /**
     * Set by both attachCoachLayout and findMapContainer. While the map container holds it,
     * showFeedTip builds no overlay. While the overlay holds it, the map show methods find no
     * container and dispatch nothing.
     */
    private var attached = false

    private var context: Context? = null

    private var activity: DelegateActivity? = null

    /**
     * Holds the full-screen overlay; removeLayout takes it out of the view tree but keeps this
     * reference.
     */
    private var contentContainer: ViewGroup? = null

    private var mapContainer: ViewGroup? = null

    /**
     * Runs only while nothing is attached. It looks up the existing overlay, then replaces it with
     * a new full-screen FrameLayout added over the activity content.
     */
    private fun attachCoachLayout() =
        if (!attached) {
            activity?.let {
                contentContainer = it.findViewById<ViewGroup>(android.R.id.content)
                    .findViewById<ViewGroup>(R.id.main_activity_coach_view_id)
                contentContainer = FrameLayout(it).apply {
                    id = R.id.main_activity_coach_view_id
                    isClickable = true
                    isFocusable = true
                    // The frame sits above the existing content, and being clickable it takes
                    // touches meant for the views beneath.
                    it.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                attached = true
            }
        } else Unit

    /**
     * Looks the container up whenever attached is false, since clearMapContainer drops the
     * reference; it is made visible here and hidden again by clearMapContainer.
     */
    private fun findMapContainer() =
        if (!attached) {
            activity?.let {
                mapContainer = it.findViewById(R.id.places_map_coach_container)
                mapContainer?.visibility = View.VISIBLE
                attached = true
            }
        } else Unit

    /**
     * Runs on Hidden after any map coach; clearing the reference and the flag makes the next show
     * call look the container up afresh.
     */
    private fun clearMapContainer() {
        if (attached) {
            mapContainer?.removeAllViews()
            mapContainer?.makeGone()
            mapContainer = null
            attached = false
        }
    }

    /**
     * Waits 400 ms, then runDelayedAction supplies the activity and overlay. Tapping the mark
     * replaces the Flow top with Hidden, and dispatch then removes the whole overlay, since
     * FeedTipCoach is not a map coach.
     */
    private fun attachFeedTip() = runDelayed({ context, container ->
        beginTransition()
        SimpleCoachMark(context).apply {
            coachImageDrawable = getViewDrawable(R.drawable.ic_feed_tip)
            coachTitle = context.getString(R.string.onboarding_tip_feed_title)
            coachDescription = context.getString(R.string.onboarding_tip_feed_text)
            setOnClickListener { view -> Flow.get(view).replaceTop(CoachState.Hidden(), Direction.REPLACE) }
        }.also { container.addView(it) }
    }, 400L)

    /**
     * The scrim appears at once when animated, while the view itself is added on a later Handler
     * turn, after dispatch has already completed the traversal.
     */
    private fun attachAppGeoCoach(
        animated: Boolean,
        geoButtonClickAction: () -> Unit
    ) {
        if (animated) {
            showDialogs()
        }
        handler.post { attachAppGeoCoachNow(this, geoButtonClickAction) }
    }

    private fun attachDeviceGeoCoach(
        animated: Boolean,
        geoButtonClickAction: () -> Unit
    ) {
        if (animated) {
            showDialogs()
        }
        handler.post { attachDeviceGeoCoachNow(this, geoButtonClickAction) }
    }

    /**
     * Same order as the geo coaches: the error view for this state is added on a later Handler
     * turn.
     */
    private fun attachUpdateCoach(
        animated: Boolean,
        onUpdateButtonClickAction: () -> Unit
    ) {
        if (animated) {
            showDialogs()
        }
        handler.post { attachUpdateCoachNow(this, onUpdateButtonClickAction) }
    }

    private fun showDialogs() {
        activity?.let { activity ->
            dialogController.attach(activity)
        }
    }

    private fun beginTransition() {
        contentContainer?.let { container ->
            TransitionManager.beginDelayedTransition(container, fadeTransition)
        }
    }

    private fun clearContentContainer() {
        contentContainer?.removeAllViews()
    }

    private fun hideDialogs() {
        activity?.let { activity ->
            dialogController.detach(activity)
        }
    }

    /**
     * The action gets the activity as its Context, not the Flow-wrapped context saved by attach.
     */
    private fun runDelayed(action: (Context, ViewGroup) -> Unit, delay: Long) {
        handler.postDelayed({ runDelayedAction(this, action) }, delay)
    }

    /**
     * Codes are ON_COACH_DISMISSED or ON_COACH_HIDDEN; only Dismissed passes data, its animated
     * flag.
     */
    private fun notifyActivity(requestCode: Int, data: Any?) {
        activity?.let { activity ->
            activity.onEventReceived(requestCode, data)
        }
    }

    /**
     * Flow.get looks the Flow up from the container's context, so attach must already have
     * installed it.
     */
    fun showDeviceGeoCoach(
        animated: Boolean,
        geoButtonClickAction: () -> Unit
    ) {
        findMapContainer()
        mapContainer?.let { container ->
            Flow.get(container).replaceTop(CoachState.DeviceGeoCoach(animated, geoButtonClickAction), Direction.REPLACE)
        }
    }

    fun showUpdateCoach(
        animated: Boolean,
        updateButtonClickAction: () -> Unit
    ) {
        findMapContainer()
        mapContainer?.let { container ->
            Flow.get(container).replaceTop(CoachState.UpdateCoach(animated, updateButtonClickAction), Direction.REPLACE)
        }
    }

    /**
     * Reads the content view again rather than asking the overlay for its parent; the overlay
     * reference stays, so isCoachVisible still has a view to hand to Flow.
     */
    fun removeLayout() {
        if (!attached) {
            return
        }
        activity?.findViewById<ViewGroup>(android.R.id.content)
            ?.let { parent ->
                contentContainer?.let { container ->
                    parent.removeView(container)
                    attached = false
                }
            }
    }

    /**
     * Flow calls this for each history change. The first traversal has no origin; it installs the
     * Idle default key and draws nothing.
     */
    override fun dispatch(traversal: Traversal, traversalCallback: TraversalCallback) {
        val from: CoachState? = traversal.origin?.top()
        val to: CoachState = traversal.destination.top()

        when {
            from == null -> Unit
            to is CoachState.Idle -> Unit
            to is CoachState.FeedTipCoach -> attachFeedTip()
            to is CoachState.AppGeoCoach -> attachAppGeoCoach(to.animated, to.geoButtonClickAction)
            to is CoachState.DeviceGeoCoach -> attachDeviceGeoCoach(to.animated, to.geoButtonClickAction)
            to is CoachState.UpdateCoach -> attachUpdateCoach(to.animated, to.onUpdateButtonClickAction)
            // Dismissed empties the overlay but leaves it, and the attached flag, in place, unlike
            // Hidden.
            to is CoachState.Dismissed -> {
                hideDialogs()
                clearContentContainer()
                notifyActivity(ON_COACH_DISMISSED, to.animated)
            }
            to is CoachState.Hidden -> {
                hideDialogs()
                // Example: FeedTipCoach to Hidden removes the overlay, while AppGeoCoach to Hidden
                // empties the map container and hides it.
                when (from) {
                    is CoachState.AppGeoCoach, is CoachState.DeviceGeoCoach, is CoachState.UpdateCoach ->
                        clearMapContainer()
                    else ->
                        removeLayout()
                }
                notifyActivity(ON_COACH_HIDDEN, null)
            }
        }
        // Reached after every branch, the empty ones included, so Flow is not left waiting; view
        // work posted to the handler still runs afterwards.
        traversalCallback.onTraversalCompleted()
    }

    /**
     * When context is null, Flow is not configured and null is returned, yet activity is still
     * stored. Otherwise the returned context carries the installed Flow, with Idle as its first
     * key and this object as dispatcher.
     */
    fun attach(context: Context?, activity: DelegateActivity): Context? {
        this.activity = activity
        val ctx = context
            ?.let {
                Flow.configure(it, activity)
                    .defaultKey(CoachState.Idle())
                    .dispatcher(this)
                    .install()
            }
            ?: context

        this.context = ctx
        return ctx
    }

    // Returns true when Hidden was requested while attached. When not attached, it returns
    // whatever the router's goBack() reports.
    val isCoachVisible: Boolean
        get() = contentContainer?.let { removeCoachFromView(this, it) } == true

    fun onCreate(bundle: Bundle?) {
        mvpDelegate.onCreate(bundle)
    }

    /**
     * The delegate is destroyed only when the activity is finishing; otherwise it is left alive.
     */
    fun onDestroy(isFinishing: Boolean) {
        if (isFinishing) {
            mvpDelegate.onDestroy()
        }
    }

    fun onResume() {
        mvpDelegate.onAttach()
    }

    /**
     * Detaches right after saving, as onStop does; onStart and onResume both attach again.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        mvpDelegate.onSaveInstanceState(bundle)
        mvpDelegate.onDetach()
    }

    fun onStart() {
        mvpDelegate.onAttach()
    }

    fun onStop() {
        mvpDelegate.onDetach()
    }

    /**
     * Builds the overlay if needed, then sets FeedTipCoach as the top; dispatch shows the mark 400
     * ms later.
     */
    fun showFeedTip() {
        attachCoachLayout()
        contentContainer?.let { container ->
            Flow.get(container).replaceTop(CoachState.FeedTipCoach(), Direction.REPLACE)
        }
    }

    fun showAppGeoCoach(
        animated: Boolean,
        geoButtonClickAction: () -> Unit
    ) {
        findMapContainer()
        mapContainer?.let { container ->
            Flow.get(container).replaceTop(CoachState.AppGeoCoach(animated, geoButtonClickAction), Direction.REPLACE)
        }
    }

    companion object {
        private const val ON_COACH_DISMISSED = 1001

        private const val ON_COACH_HIDDEN = 1002

        /**
         * Example: if the device geo view is present, it is removed and the app geo view added. If
         * the app geo view is already there, nothing is removed, the container is not empty and
         * the method returns, so no second copy appears. Any other child also stops the add.
         */
        private fun attachAppGeoCoachNow(dispatcher: CoachDispatcher, geoButtonClickAction: () -> Unit) {
            val activity = dispatcher.activity
            val container = dispatcher.mapContainer

            if (activity == null || container == null) {
                return
            }

            dispatcher.beginTransition()

            container.getChildren()
                .firstOrNull { it.id == R.id.map_geo_error_view
                            || it.id == R.id.map_device_geo_coach_view }
                ?.let { container.removeView(it) }

            if (!container.getChildren().isEmpty()) {
                return
            }

            val appGeoCoach = MapAppGeoCoachView(activity, dispatcher.mvpDelegate).apply {
                id = R.id.map_app_geo_coach_view
                onGeoButtonClickListener = { geoButtonClickAction() }
            }

            container.addView(appGeoCoach)
            container.requestLayout()
        }

        /**
         * Mirror of attachAppGeoCoachNow: the error and app geo views are removed, while a device
         * geo view already present stops a duplicate.
         */
        private fun attachDeviceGeoCoachNow(dispatcher: CoachDispatcher, geoButtonClickAction: () -> Unit) {
            val activity = dispatcher.activity
            val container = dispatcher.mapContainer

            if (activity == null || container == null) {
                return
            }

            dispatcher.beginTransition()

            container.getChildren()
                .firstOrNull { it.id == R.id.map_geo_error_view
                            || it.id == R.id.map_app_geo_coach_view }
                ?.let { container.removeView(it) }

            if (container.getChildren().isNotEmpty()) {
                return
            }

            val deviceGeoCoach = MapDeviceGeoCoachView(activity, dispatcher.mvpDelegate).apply {
                id = R.id.map_device_geo_coach_view
                onGeoButtonClickListener = { geoButtonClickAction() }
            }

            container.addView(deviceGeoCoach)
            container.requestLayout()
        }

        /**
         * Removes only the app geo view, so a device geo view or an earlier error view left in the
         * container stops the error view from being added.
         */
        private fun attachUpdateCoachNow(dispatcher: CoachDispatcher, onUpdateButtonClickAction: () -> Unit) {
            val activity = dispatcher.activity
            val container = dispatcher.mapContainer

            if (activity == null || container == null) {
                return
            }

            dispatcher.beginTransition()

            container.getChildren()
                .firstOrNull { it.id == R.id.map_app_geo_coach_view }
                ?.let { container.removeView(it) }

            if (!container.getChildren().isEmpty()) {
                return
            }

            val errorView = MapErrorCoachView(activity, dispatcher.mvpDelegate).apply {
                id = R.id.map_geo_error_view
                onUpdateButtonClickListener = { onUpdateButtonClickAction() }
            }

            container.addView(errorView)
            container.requestLayout()
        }

        // Hides the coach while attached, otherwise steps back in the router.
        private fun removeCoachFromView(dispatcher: CoachDispatcher, view: View) =
            if (dispatcher.attached) {
                Flow.get(view).replaceTop(CoachState.Hidden(), Direction.REPLACE)
                true
            } else {
                Flow.get(view).goBack()
            }

        /**
         * Checked when the delay ends rather than when it was posted, so a null activity or
         * overlay at that moment turns the action into a no-op.
         */
        private fun runDelayedAction(dispatcher: CoachDispatcher, action: (Context, ViewGroup) -> Unit) {
            dispatcher.activity?.let { activity ->
                dispatcher.contentContainer?.let { container ->
                    action(activity, container)
                }
            }
        }
    }
}
