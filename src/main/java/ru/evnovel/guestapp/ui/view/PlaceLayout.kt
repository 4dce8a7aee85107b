/*
 * Builds a place screen: a header that switches between a loading shimmer, an error stub and place
 * details, with a stack of bottom-sheet tabs layered over it. The caller passes tab holders to
 * init, and onAttachedToWindow turns each one into a sheet with a recycler, a lockable behavior, a
 * peek height and an elevation taken from its list index, then slides it in. The show* methods
 * move a shared state (LOADING, CONTENT or STUB) that sets which views are visible and whether
 * touches reach the tabs. When one sheet slides, its callback fades the header toward a compact
 * toolbar and locks and pushes aside the other sheets. deleteTab shrinks the list and re-indexes
 * the remaining sheets, so a holder's position in tabsHolders sets both its geometry and its
 * callbacks.
 */
package ru.evnovel.guestapp.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.redmadrobot.plazius.model.recycler.DisplayableItem

import app.rx2.SimpleAnimatorListener
import app.rx2.animateVisibility
import app.rx2.getChildViews as childrenArray
import app.rx2.getChildViews as childrenList
import app.rx2.dpToPx
import app.rx2.getScreenHeight
import app.rx2.getStatusBarHeight
import app.rx2.getViewString as getString
import app.rx2.getViewColor
import app.rx2.getViewDrawable
import app.rx2.makeGone
import app.rx2.makeInvisible
import app.rx2.makeVisible
import app.rx2.setPaddingLeft
import app.rx2.setPaddingRight
import app.rx2.setVisibleOrInvisible
import app.rx2.visibleIf

import helpers.ErrorViewHelper

import android.view.animation.AccelerateInterpolator

import logging.Logger

import ru.platius.mobile.R
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.adapters.organization.PlaceItemDecorator
import ru.evnovel.guestapp.ui.behavior.LockableBottomBehavior
import ru.evnovel.guestapp.ui.model.organization.CampaignsTab
import ru.evnovel.guestapp.ui.model.organization.InfoTab
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabHolder
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTab
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTitleBlock
import ru.evnovel.guestapp.utils.getValidRating
import ru.evnovel.guestapp.utils.loadImageWithResize

/**
 * Coordinator root whose tab sheets are added as direct children, so each sheet's LayoutParams
 * behavior is driven by this layout.
 */
class PlaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Ordered tab holders. Index 0 peeks highest and has the lowest elevation, and each later
     * index is drawn above the earlier ones. The list is empty until init runs, and deleteTab
     * replaces it with a shorter list.
     */
    private var tabsHolders: List<PlaceTabHolder> = listOf()

    /**
     * Starts as LOADING, so every touch is swallowed until a show* method moves the state to
     * CONTENT or STUB.
     */
    private var currentState: PlaceLayoutState = PlaceLayoutState.LOADING
    /**
     * Set on each attach. When true, sheet heights skip subtracting the status bar and peek
     * heights add it back.
     */
    private var isCutout: Boolean = false

    /**
     * One listener shared by every tab's show animation. performShowAnimation attaches it so that
     * checkWalletTabState runs once the sheets are in place.
     */
    private val animatorListener: Animator.AnimatorListener = SimpleAnimatorListener({ checkWalletTabState() })

    init {
        // attachToRoot is true, so the layout's views become direct children of this
        // CoordinatorLayout and findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_place, this, true)

        // Lets children draw outside their bounds, for example while the overshoot interpolators
        // push a sheet past its end position.
        clipChildren = false

        // Pushes the header buttons below the status bar. The cast throws ClassCastException if
        // the parent does not give MarginLayoutParams.
        findViewById<ImageView>(R.id.place_header_close_button)
            .run { layoutParams as ViewGroup.MarginLayoutParams }
            .run { topMargin = getStatusBarHeight(resources) }

        findViewById<FrameLayout>(R.id.place_favorite_container)
            .run { layoutParams as ViewGroup.MarginLayoutParams }
            .run { topMargin = getStatusBarHeight(resources) }

        findViewById<ImageView>(R.id.place_header_hide_button)
            .run { layoutParams as ViewGroup.MarginLayoutParams }
            .run { topMargin = getStatusBarHeight(resources) }
    }

    /**
     * Must be called before any operation with tabs
     */
    fun init(onCloseClick: () -> Unit, vararg holders: PlaceTabHolder) {

        // A second call is ignored, including its onCloseClick. If the first call passed no
        // holders, the list stays empty and a later call is not skipped.
        if (tabsHolders.isNotEmpty()) { // skip init if tabs already initialized
            return
        }

        findViewById<ImageView>(R.id.place_header_close_button).setOnClickListener { onCloseClick() }
        // Tabs are only built in onAttachedToWindow from the holders present at that time, so this
        // must run before the view is attached.
        tabsHolders = holders.toList()
    }

    /**
     * Does nothing while another sheet's slide has locked this tab. Otherwise it asks the behavior
     * to invertState and scrolls the list back to the top.
     */
    fun onInfoTitleClicked() = withHolder<InfoTab> {
        if (!it.behavior.lockTouchInterceptor) {
            it.behavior.invertState()
            it.recycler.smoothScrollToPosition(0)
        }
    }

    fun onCampaignsTitleClicked() = withHolder<CampaignsTab> {
        if (!it.behavior.lockTouchInterceptor) {
            it.behavior.invertState()
            it.recycler.smoothScrollToPosition(0)
        }
    }

    /**
     * Runs after the show animations. The trailing lambda binds to updater, so list stays null and
     * the adapter's current items are read. The lambda itself is sent as the change payload for
     * item 0.
     */
    private fun checkWalletTabState() = tabsHolders
        .firstOrNull { it is PrivilegesTab }
        ?.let { updateWalletTitleState(it) { updater -> it.adapter.notifyItemChanged(0, updater) } }

    /**
     * @param updater - to reset / set title animation after notifying adapter (partial update)
     */
    private fun updateWalletTitle(list: List<DisplayableItem>, f: Float, updater: ((Float) -> Unit)? = null) {
        (list.getOrNull(0) as? PrivilegesTitleBlock)?.let {
            // Only takes effect when item 0 is a PrivilegesTitleBlock. Other lists, and an empty
            // list, are left untouched.
            it.offset = f
            // Always passes 1f. checkWalletTabState's updater ignores this value and notifies with
            // itself as the payload.
            updater?.invoke(1f)
        }
    }

    /**
     * @param updater - to reset / set title animation after notifying adapter (partial update)
     */
    private fun updateWalletTitleState(holder: PlaceTabHolder, list: List<DisplayableItem>? = null, updater: ((Float) -> Unit)? = null) {
        // Skipped before attach, because the behavior state only means something once the sheet is
        // laid out.
        if (!isAttachedToWindow) {
            return
        }
        // Only resting states are mapped: EXPANDED gives offset 1 and COLLAPSED gives offset 0.
        // Dragging or settling leaves the title as it is. A non-null list replaces the adapter's
        // items, which lets the caller prepare items before setting them.
        when (holder.behavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> updateWalletTitle(list ?: holder.adapter.items, 1f, updater)
            BottomSheetBehavior.STATE_COLLAPSED -> updateWalletTitle(list ?: holder.adapter.items, 0f, updater)
        }
    }

    /**
     * Same toggle as the other title clicks, applied to the privileges tab.
     */
    fun togglePrivilegesTab() = withHolder<PrivilegesTab> {
        if (!it.behavior.lockTouchInterceptor) {
            it.behavior.invertState()
            it.recycler.smoothScrollToPosition(0)
        }
    }

    /**
     * Disable ui
     */
    fun showLoading() {

        // Sets the LOADING state first, so the shimmers that start next are the ones made visible
        // and touches are blocked.
        changeState(PlaceLayoutState.LOADING)

        findViewById<ShimmerFrameLayout>(R.id.place_header_loading).startShimmer()

        // Each tab's loading view is a child of its sheet only after attach. Before that, starting
        // the shimmer does not make it visible here.
        tabsHolders.forEach { it.loading.startShimmer() }

    }

    /**
     * Disable ui except stub card
     */
    fun showStub(title: String, buttonText: String, buttonColorRes: Int, onRetryClick: () -> Unit, error: String? = null) {

        // Texts and the button are filled in before changeState shows the stub container, so the
        // stub never appears with stale content.
        findViewById<TextView>(R.id.place_stub_title).text = title

        findViewById<MaterialButton>(R.id.place_stub_button).text = buttonText
        findViewById<MaterialButton>(R.id.place_stub_button).setBackgroundColor(getViewColor(buttonColorRes))
        findViewById<MaterialButton>(R.id.place_stub_button).setOnClickListener { onRetryClick() }

        findViewById<TextView>(R.id.place_stub_description).apply {
            // With no error, the description is hidden and its text is set to null.
            visibleIf(error != null)
            text = error
        }

        // Dark tint for the close button, which sits over the light stub background instead of the
        // header image.
        findViewById<ImageView>(R.id.place_header_close_button).setColorFilter(android.graphics.PorterDuffColorFilter(getViewColor(R.color.black), PorterDuff.Mode.SRC_ATOP))

        // STUB hides the header content, the loading shimmers and every tab child.
        changeState(PlaceLayoutState.STUB)

    }

    /**
     * Enable ui
     */
    fun showHeaderData(data: PlaceHeaderData, onGalleryCLick: (List<GalleryItem>) -> Unit) {

        // Moves to CONTENT first: the header content becomes visible and touches start reaching
        // the sheets.
        changeState(PlaceLayoutState.CONTENT)

        findViewById<TextView>(R.id.place_header_title).text = data.title

        findViewById<TextView>(R.id.place_header_toolbar_title).text = data.title

        // The chip shows the photo count and is hidden when there are none. Its click handler is
        // set either way.
        findViewById<Chip>(R.id.place_header_gallery_button).text = data.photos.size.toString()
        findViewById<Chip>(R.id.place_header_gallery_button).visibleIf(data.photos.isNotEmpty())
        findViewById<Chip>(R.id.place_header_gallery_button).setOnClickListener { onGalleryCLick(data.photos) }

        // The cover image opens the gallery only when there are photos.
        if (data.photos.isNotEmpty()) {
            findViewById<ImageView>(R.id.place_header_image).setOnClickListener { onGalleryCLick(data.photos) }
        }

        // The rating is shown unless availability asks to hide place info. A null availability or
        // a false hidePlaceInfo both give true.
        bindRating(data.rating, data.availability?.hidePlaceInfo?.not() ?: true)

        findViewById<ImageView>(R.id.place_header_image).loadImageWithResize(data.coverUrl) {
            placeholder(R.drawable.place_placeholder_gradient)
            error(R.drawable.ic_error_image_placeholder)
            fallback(R.drawable.ic_error_image_placeholder)
        }

        // INVISIBLE rather than GONE, so the cost slot keeps its space when costRate is null.
        findViewById<TextView>(R.id.place_header_cost_rate).text = data.costRate
        findViewById<TextView>(R.id.place_header_cost_rate).setVisibleOrInvisible(data.costRate != null)

        // The divider appears only when both neighbours have text to separate.
        findViewById<ImageView>(R.id.place_header_cost_and_distance_divider).visibleIf(data.workingHoursInfo != null && data.costRate != null)

        findViewById<TextView>(R.id.place_header_time_status).visibleIf(data.workingHoursInfo != null)
        findViewById<TextView>(R.id.place_header_time_status).text = data.workingHoursInfo?.timeState

        // With availability present, the state label is shown with its own text and background.
        // hidePlaceInfo then hides cost, hours, divider and rating, even ones shown above.
        data.availability?.let {

            findViewById<TextView>(R.id.place_header_state).run {
                makeVisible()
                text = it.text
                background = getViewDrawable(it.textBackground)
            }

            // The header background is recoloured only when a colour resource is given. Otherwise
            // the previous colour stays.
            if (it.headerBackground != null) {
                findViewById<ImageView>(R.id.place_header_background).setBackgroundColor(getViewColor(it.headerBackground))
            }

            if (it.hidePlaceInfo) {
                findViewById<ImageView>(R.id.place_header_cost_and_distance_divider).makeGone()
                findViewById<TextView>(R.id.place_header_cost_rate).makeGone()
                findViewById<TextView>(R.id.place_header_time_status).makeGone()
                findViewById<PlaceRatingView>(R.id.place_header_rating).makeGone()
            }

        } ?: kotlin.run {
            // With no availability, the label is set to a fixed height of
            // PLACE_STATE_DEFAULT_HEIGHT pixels instead of being shown.
            findViewById<TextView>(R.id.place_header_state).apply {
                height = PLACE_STATE_DEFAULT_HEIGHT
                requestLayout()
            }
        }

    }

    /**
     * Enable ui
     */
    fun showInfoTabData(data: List<PlaceTabData>) {
        // Every tab setter also moves to CONTENT, so tab data may arrive before the header data.
        changeState(PlaceLayoutState.CONTENT)
        withHolder<InfoTab> { tab ->
            tab.adapter.setItems(data)
        }
    }

    /**
     * Enable ui
     */
    fun showCampaignsTabData(data: List<DisplayableItem>) {
        changeState(PlaceLayoutState.CONTENT)
        withHolder<CampaignsTab> {
            it.adapter.setItems(data)
        }
    }

    /**
     * Enable ui
     */
    fun showWalletTabData(data: List<DisplayableItem>) {
        changeState(PlaceLayoutState.CONTENT)
        withHolder<PrivilegesTab> {
            // Called before setItems with the new list, so the title block in the incoming items
            // already holds the offset for the sheet's current state.
            updateWalletTitleState(it, data)
            it.adapter.setItems(data)
        }
    }

    /**
     * Back handling for the sheets. It looks at tabs in list order, calls invertState on the first
     * expanded one, scrolls it to the top and returns true to consume back. It returns false when
     * none is expanded.
     */
    fun interceptBackPress(): Boolean {

        tabsHolders.forEach {

            if (it.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {

                it.behavior.invertState()
                it.recycler.smoothScrollToPosition(0)

                return true

            }

        }

        return false

    }

    /**
     * Hide favorite progress if any, enable favorite button and set isFavorite state
     */
    fun updateFavorite(place: ShortPlace, onFavoriteClick: (ShortPlace) -> Unit) {
        // Puts the button back in its resting state with the current favorite flag and rebinds the
        // click to this place.
        findViewById<ProgressBar>(R.id.place_favorite_progress).makeInvisible()
        findViewById<ImageButton>(R.id.place_favorite_button).makeVisible()
        findViewById<ImageButton>(R.id.place_favorite_button).isSelected = place.isFavorite
        findViewById<ImageButton>(R.id.place_favorite_button).setOnClickListener {
            // Shows the progress in place of the button. The caller must call updateFavorite or
            // hideFavoriteProgress to bring the button back.
            findViewById<ImageButton>(R.id.place_favorite_button).makeInvisible()
            findViewById<ProgressBar>(R.id.place_favorite_progress).makeVisible()
            onFavoriteClick(place)
        }
    }

    /**
     * Hide favorite progress and show favorite button
     */
    fun hideFavoriteProgress() {
        // Restores the button without changing isSelected, for use when the favorite request
        // fails.
        findViewById<ProgressBar>(R.id.place_favorite_progress).makeInvisible()
        findViewById<ImageButton>(R.id.place_favorite_button).makeVisible()
    }

    private fun bindRating(rating: Double?, withRating: Boolean) {

        // When the rating is hidden, the view is not touched, so it keeps whatever visibility it
        // already has.
        if (!withRating) {
            return
        }

        findViewById<PlaceRatingView>(R.id.place_header_rating).setRating(rating, true)

        // The fade-in runs only for a rating that getValidRating accepts. A null or rejected
        // rating is passed to setRating but the view is not revealed.
        if (rating.getValidRating() != null) {
            findViewById<PlaceRatingView>(R.id.place_header_rating).animateVisibility(true)
        }

    }

    /**
     * Builds the sheets. Holders whose container already has a parent are skipped, so reattaching
     * does not add a second recycler or add the container twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // displayCutout exists only from API 28, so older devices always report no cutout.
        isCutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && rootWindowInsets.displayCutout != null

        tabsHolders.forEachIndexed { index, holder ->

            if (holder.container.parent != null) return@forEachIndexed

            // Takes the container, adapter, loading view and optional decorator from the holder.
            // The recycler and behavior are created fresh below.
            val (container, adapter, loading, _, _, decorator) = holder

            // The recycler must be added first. updateTabsOnSlide casts the container's first
            // child to LockableRecyclerView.
            val recycler = LockableRecyclerView(context)
            recycler.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.adapter = adapter
            recycler.clipChildren = false
            recycler.clipToPadding = false
            decorator?.let { recycler.addItemDecoration(it) }
            recycler.addItemDecoration(PlaceItemDecorator())

            // isHideable is false, so a sheet can be collapsed to its peek height but never
            // dragged off screen.
            val behavior = LockableBottomBehavior<FrameLayout>()
            // Example with a 2000px screen, a 600px header, 3x density and no cutout: index 0
            // peeks 2000-600+42 = 1442px and index 1 peeks 1442-156 = 1286px, leaving 52dp of
            // index 0 visible above it.
            behavior.peekHeight = getPeekHeightAt(index)
            behavior.isHideable = false
            behavior.setBottomSheetCallback(getBottomSheetCallback(recycler, index, behavior))

            container.outlineProvider = ViewOutlineProvider.BOUNDS
            // Elevation grows with index, 8dp for index 0 and 16dp for index 1, so later sheets
            // draw on top of earlier ones.
            container.elevation = (index + 1) * DEFAULT_ELEVATION.toFloat()
            container.background = container.getViewDrawable(R.drawable.place_tab_background)

            // The sheet fills the screen below a 50dp toolbar. On a cutout device the status bar
            // height is not subtracted.
            val height = if (isCutout) {
                getScreenHeight(container.context) - TOOLBAR_HEIGHT
            } else {
                getScreenHeight(container.context) - getStatusBarHeight(container.resources) - TOOLBAR_HEIGHT
            }

            val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            params.behavior = behavior

            container.layoutParams = params

            container.addView(recycler)
            // Added after the recycler, so the recycler stays first. changeState finds the loading
            // view by its ShimmerFrameLayout type.
            container.addView(loading)

            // The sheet starts pushed down by its own peek height, off its resting spot, and
            // performShowAnimation slides it back to 0.
            container.translationY = behavior.peekHeight.toFloat()

            addView(container)

            performShowAnimation(container, index)

        }

    }

    /**
     * Removing a tab re-indexes the remaining ones. Their peek heights and slide callbacks are
     * rebuilt from their new positions.
     */
    fun deleteWalletTab() = deleteTab<PrivilegesTab>()

    fun deleteCampaignsTab() = deleteTab<CampaignsTab>()

    private inline fun <reified T : PlaceTabHolder> deleteTab() {

        // The holder leaves the list before anything else, so the re-indexing below already
        // excludes it.
        tabsHolders.firstOrNull { it is T }
            ?.let { holder ->
                tabsHolders = tabsHolders - holder

                // This is a non-local return from the inline function. If the sheet was never
                // attached, deleteTab ends here and the remaining peek heights are not animated.
                if (!childrenArray().contains(holder.container)) return

                // Slides the sheet down by its peek height over 350ms and removes the view only
                // when the animation ends.
                holder.container
                    .animate()
                    .translationY(holder.behavior.peekHeight.toFloat())
                    .setDuration(DELETE_DURATION)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction { removeView(holder.container) }
                    .start()
            }
            ?: Logger.logError(IllegalStateException("Unknown holder type - ${T::class}, provide holder via PlaceLayout.init(...) method"))

        // Each remaining tab gets a callback bound to its new index. For example, after removing
        // index 0 of three, the old index 1 becomes 0 and its peek grows by 52dp.
        tabsHolders.forEachIndexed { index, it ->

            val (_, _, _, recycler, behavior, _) = it

            behavior.setBottomSheetCallback(getBottomSheetCallback(recycler, index, behavior))

            // Animates through the behavior's "peekHeight" property setter. Overshoot briefly
            // moves each sheet past its new peek.
            ObjectAnimator.ofInt(behavior, "peekHeight", behavior.peekHeight, getPeekHeightAt(index))
                .apply {
                    duration = DELETE_DURATION
                    interpolator = OvershootInterpolator()
                }
                .start()
        }

    }

    /**
     * Runs action on the first holder of type T. A missing holder is logged as an
     * IllegalStateException and nothing is thrown.
     */
    private inline fun <reified T : PlaceTabHolder> withHolder(action: (T) -> Unit) {
        tabsHolders
            .firstOrNull { it is T }
            ?.let { action(it as T) }
            ?: Logger.logError(IllegalStateException("Unknown holder type - ${T::class}, provide holder via PlaceLayout.init(...) method"))
    }

    /**
     * While LOADING, every touch that reaches this view is consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {

        if (currentState == PlaceLayoutState.LOADING) {

            return true

        }

        return super.onTouchEvent(ev)

    }

    /**
     * While LOADING, all events are taken from the children. The one way out is the close button:
     * the event's coordinates are compared with the button's visible rectangle and the button is
     * clicked when they fall inside.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        return if (currentState == PlaceLayoutState.LOADING) {

            if (ev != null) {

                val outRect = Rect()

                findViewById<ImageView>(R.id.place_header_close_button).getGlobalVisibleRect(outRect)

                if (outRect.contains(ev.x.toInt(), ev.y.toInt())) {

                    findViewById<ImageView>(R.id.place_header_close_button).performClick()

                }

            }

            true

        } else {

            super.onInterceptTouchEvent(ev)

        }

    }

    /**
     * The single place that moves the state. It tints the close button white for CONTENT and black
     * otherwise, then shows exactly one of stub, loading header or header content.
     */
    private fun changeState(state: PlaceLayoutState) {

        findViewById<ImageView>(R.id.place_header_close_button).setColorFilter(
            android.graphics.PorterDuffColorFilter(
                if (state == PlaceLayoutState.CONTENT) getViewColor(R.color.white) else getViewColor(R.color.black),
                PorterDuff.Mode.SRC_ATOP
            )
        )

        ErrorViewHelper.setVisible(findViewById<LinearLayout>(R.id.place_stub_container), state == PlaceLayoutState.STUB)

        ErrorViewHelper.setVisible(findViewById<ShimmerFrameLayout>(R.id.place_header_loading), state == PlaceLayoutState.LOADING)

        ErrorViewHelper.setVisible(findViewById<ConstraintLayout>(R.id.place_header_content), state == PlaceLayoutState.CONTENT)

        // Inside each sheet, shimmer children are visible only in LOADING and every other child
        // (the recycler) only in CONTENT, so STUB hides both.
        tabsHolders.forEach { holder ->

            holder.container.childrenArray().forEach {

                if (it is ShimmerFrameLayout) {

                    ErrorViewHelper.setVisible(it, state == PlaceLayoutState.LOADING)

                } else {

                    ErrorViewHelper.setVisible(it, state == PlaceLayoutState.CONTENT)

                }

            }

        }

        // Assigned last, so the touch handlers switch behaviour only after the views have been
        // updated.
        currentState = state

    }

    private fun animateNoRating() {

        val decelerateInterpolator = DecelerateInterpolator(1.5f)
        val startWidth = resources.getDimension(R.dimen.place_rating_size).toInt()

        postDelayed({

            findViewById<PlaceRatingView>(R.id.place_header_rating).let { ratingContainer ->

                ratingContainer.text = ratingContainer.getString(R.string.place_tab_rating_not_enough_rate)
                ratingContainer.gravity = Gravity.CENTER_VERTICAL
                ratingContainer.setPaddingLeft(ratingContainer.resources.getDimension(R.dimen.default_margin_half).toInt())
                ratingContainer.setPaddingRight(ratingContainer.resources.getDimension(R.dimen.default_margin_half).toInt())

                ratingContainer.measure(0, 0)

                ValueAnimator.ofInt(startWidth, ratingContainer.measuredWidth)
                    .apply {
                        addUpdateListener { ratingContainer.layoutParams = ratingContainer.layoutParams.apply { width = it.animatedValue as Int } }
                        interpolator = decelerateInterpolator
                        duration = ANIMATION_DURATION
                    }
                    .start()

                postDelayed({

                    ValueAnimator.ofInt(ratingContainer.measuredWidth, startWidth)
                        .apply {
                            addUpdateListener { ratingContainer.layoutParams = ratingContainer.layoutParams.apply { width = it.animatedValue as Int } }
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {

                                    ratingContainer.animateVisibility(false, ANIMATION_DURATION)

                                }
                            })
                            interpolator = decelerateInterpolator
                            duration = ANIMATION_DURATION
                        }
                        .start()

                    ObjectAnimator.ofInt(ratingContainer, "textColor", ratingContainer.currentTextColor, Color.TRANSPARENT).apply {
                        setEvaluator(ArgbEvaluator())
                        duration = ANIMATION_DURATION
                    }.start()

                }, RATING_SECOND_ANIMATION_DELAY)

            }

        }, RATING_FIRST_ANIMATION_DELAY)

    }

    /**
     * tabIndex is the sheet that is sliding and currentIndex is the sheet being updated. Any
     * offset other than exactly 0 locks the other sheets' drag and scrolling, and returning to 0
     * unlocks them.
     */
    private fun updateTabsOnSlide(tabIndex: Int, currentIndex: Int, recyclerHolder: PlaceTabHolder, slideOffset: Float) {

        if (currentIndex != tabIndex) {

            val behavior = BottomSheetBehavior.from(recyclerHolder.container) as LockableBottomBehavior<*>
            val locked = slideOffset != 0f

            behavior.lockTouchInterceptor = locked

            (recyclerHolder.container.childrenList().first() as LockableRecyclerView).block = locked

            // Only sheets drawn above the sliding one move aside. With a 1286px peek and an offset
            // of 0.5, such a sheet is moved down by 643px.
            if (currentIndex > tabIndex) {

                recyclerHolder.container.translationY = behavior.peekHeight * slideOffset

            }

        } else {

            // The sliding privileges sheet passes its live offset to the title block and notifies
            // item 0 with the Float as a partial payload.
            when (recyclerHolder) {

                is PrivilegesTab -> updateWalletTitle(recyclerHolder.adapter.items, slideOffset) { recyclerHolder.adapter.notifyItemChanged(0, slideOffset) }
                else -> Unit

            }

        }

    }

    /**
     * Peek is the screen height minus the header content's height, plus the tab corner radius,
     * minus one 52dp tab header per index. It relies on place_header_content having an explicit
     * pixel height in its layout params. A cutout adds the status bar height back.
     */
    private fun getPeekHeightAt(index: Int) = if (isCutout) {
        (getScreenHeight(context) - findViewById<ConstraintLayout>(R.id.place_header_content).layoutParams.height) + TAB_BACKGROUND_CORNER_RADIUS - (TAB_HEADER_HEIGHT * index) + getStatusBarHeight(resources)
    } else {
        (getScreenHeight(context) - findViewById<ConstraintLayout>(R.id.place_header_content).layoutParams.height) + TAB_BACKGROUND_CORNER_RADIUS - (TAB_HEADER_HEIGHT * index)
    }

    /**
     * Binds one sheet's index and behavior into its slide callback. deleteTab replaces it when the
     * index changes.
     */
    private fun getBottomSheetCallback(recycler: RecyclerView, currentIndex: Int, tabBehavior: LockableBottomBehavior<FrameLayout>) =
        object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

                // A NaN offset is treated as fully expanded.
                val offset = if (slideOffset.isNaN()) 1f else slideOffset

                setupHeaderWithOffset(offset)

                // The hide button is rebound on every slide, so it always collapses the sheet that
                // moved last.
                findViewById<ImageView>(R.id.place_header_hide_button).setOnClickListener {
                    tabBehavior.invertState()
                    recycler.smoothScrollToPosition(0)
                }

                // All tabs, including the sliding one, go through updateTabsOnSlide with this
                // sheet's index.
                tabsHolders.forEachIndexed { index, it ->

                    updateTabsOnSlide(currentIndex, index, it, offset)

                }

            }

        }

    /**
     * Maps a sheet's offset from 0 (collapsed) to 1 (expanded) onto the header: the full header
     * fades out early and the compact toolbar fades in over the last quarter.
     */
    private fun setupHeaderWithOffset(offset: Float) {

        // Between 0.7 and 0.75 both groups are hidden, so the full header's buttons and the
        // toolbar's buttons never show at the same time.
        findViewById<ImageView>(R.id.place_header_close_button).visibleIf(0.7 > offset)
        findViewById<FrameLayout>(R.id.place_favorite_container).visibleIf(0.7 > offset)

        findViewById<ImageView>(R.id.place_header_hide_button).visibleIf(0.75 < offset)
        findViewById<ImageView>(R.id.place_header_foreground).visibleIf(0.75 < offset)

        findViewById<TextView>(R.id.place_header_toolbar_title).visibleIf(0.75 < offset)

        // Alpha reaches 0 at an offset of about 0.67. For example, an offset of 0.4 gives 1 - 0.6
        // = 0.4, and larger offsets give negative values.
        findViewById<PlaceRatingView>(R.id.place_header_rating).alpha = 1 - (offset * 1.5f)
        findViewById<Chip>(R.id.place_header_gallery_button).alpha = 1 - (offset * 1.5f)
        findViewById<ImageView>(R.id.place_header_close_button).alpha = 1 - (offset * 1.5f)
        findViewById<FrameLayout>(R.id.place_favorite_container).alpha = 1 - (offset * 1.5f)
        findViewById<TextView>(R.id.place_header_title).alpha = 1 - (offset * 1.5f)
        findViewById<TextView>(R.id.place_header_time_status).alpha = 1 - (offset * 1.5f)
        findViewById<ImageView>(R.id.place_header_cost_and_distance_divider).alpha = 1 - (offset * 1.5f)
        findViewById<TextView>(R.id.place_header_cost_rate).alpha = 1 - (offset * 1.5f)

        // Rescales 0.75 to 1 into 0 to 1. An offset of 0.875 gives 0.5, and below 0.75 the value
        // is negative while the views are hidden.
        findViewById<TextView>(R.id.place_header_toolbar_title).alpha = (offset - 0.75f) / (1.0f - 0.75f)
        findViewById<ImageView>(R.id.place_header_foreground).alpha = (offset - 0.75f) / (1.0f - 0.75f)
        findViewById<ImageView>(R.id.place_header_hide_button).alpha = (offset - 0.75f) / (1.0f - 0.75f)
        // At an offset of 0.8 the title sits 100px below its place, and at 1 it reaches its final
        // position.
        findViewById<TextView>(R.id.place_header_toolbar_title).translationY = (offset - 1f) * SLIDE_TITLE_Y_POSITION

    }

    /**
     * Sheets start one after another: index 0 begins at 250ms, index 1 at 400ms and index 2 at
     * 550ms, each lasting 500ms.
     */
    private fun performShowAnimation(container: FrameLayout, index: Int) {

        container
            .animate()
            .setStartDelay(SHOW_DELAY + index * 150)
            .translationY(0f)
            .setDuration(SHOW_DURATION)
            .setInterpolator(OvershootInterpolator(1.5f))
            .setListener(animatorListener) // call updateWalletTitleState after animation end. Need to update header
            .start()

    }

    /**
     * LOADING blocks touches except on the close button. CONTENT enables the sheets. STUB shows
     * the error card.
     */
    private enum class PlaceLayoutState {

        LOADING, CONTENT, STUB

    }

    companion object {

        private const val SHOW_DELAY = 250L
        private const val SHOW_DURATION = 500L
        private const val DELETE_DURATION = 350L
        private const val ANIMATION_DURATION = 250L

        private const val RATING_FIRST_ANIMATION_DELAY = 1000L
        private const val RATING_SECOND_ANIMATION_DELAY = 3000L

        /**
         * Multiplied by (offset - 1), this puts the toolbar title 500px below its place at offset
         * 0.
         */
        private const val SLIDE_TITLE_Y_POSITION = -500f

        private val TOOLBAR_HEIGHT by lazy { dpToPx(50) } //50dp

        private val TAB_BACKGROUND_CORNER_RADIUS by lazy { dpToPx(14) } //14dp

        private val TAB_HEADER_HEIGHT by lazy { dpToPx(52) } //52dp

        /**
         * Multiplied by index + 1 for each sheet's elevation.
         */
        private val DEFAULT_ELEVATION by lazy { dpToPx(8) }

        /**
         * Fixed label height in pixels, used when the header data carries no availability.
         */
        private val PLACE_STATE_DEFAULT_HEIGHT by lazy { dpToPx(24) }

    }

}
