package ru.evnovel.guestapp.ui.activity.compilation

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.rx2.formatTwoTexts
import app.rx2.getStatusBarHeight
import app.rx2.setVisibleIf
import helpers.ErrorViewHelper
import kotlin.math.abs
import ui.places.ShortPlaceAdapterDelegate
import ui.places.SpacingItemDecoration
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter
import ru.evnovel.guestapp.presentation.view.compilation.CompilationView
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.utils.loadImageWithResize

class CompilationActivity : BaseActivity(), CompilationView {

    companion object {
        private const val TAG = "CompilationActivity"
        private const val KEY_SHORT_COMPILATION = "CompilationActivity.short_compilation"
        private const val KEY_COMPILATION_ID = "CompilationActivity.compilation_id"

        // доля прокрутки шапки, после которой она начинает исчезать
        private const val SLIDE_OFFSET_THRESHOLD = 0.8f

        /**
         * Marks the app bar's total scroll range as not yet known; the first offset callback
         * replaces it with the real range.
         */
        private const val DEFAULT_SCROLL_RANGE = -1

        /**
         * The header counts as fully collapsed when range plus offset equals this, i.e. the offset
         * is exactly minus the range.
         */
        private const val COLLAPSED_SCROLL_RANGE = 0

        /**
         * The compilation travels in the intent and is read back lazily into shortCompilation, so
         * the header name is available without an id lookup.
         */
        fun newIntent(context: Context, shortCompilation: ShortCompilation): Intent =
            Intent(context, CompilationActivity::class.java)
                .putExtra(KEY_SHORT_COMPILATION, shortCompilation)

        /**
         * The Long is boxed, so compilationId reads it back with getSerializableExtra and a safe
         * cast, giving null when the extra is absent.
         */
        fun newIntent(context: Context, compilationId: Long): Intent =
            Intent(context, CompilationActivity::class.java)
                .putExtra(KEY_COMPILATION_ID, compilationId)
    }

    @InjectPresenter
    internal lateinit var compilationPresenter: CompilationPresenter

    /**
     * Read once on first access; null when the activity was started with the id-only intent.
     */
    private val shortCompilation: ShortCompilation? by lazy {
        intent.getSerializableExtra(KEY_SHORT_COMPILATION) as? ShortCompilation
    }

    private val compilationId: Long? by lazy {
        intent.getSerializableExtra(KEY_COMPILATION_ID) as? Long
    }

    /**
     * Icons tinted by updateToolbar; replaced on every onCreateOptionsMenu, and empty while the
     * location item is hidden.
     */
    private var menuItems: List<MenuItem> = emptyList()

    /**
     * Lazy, so it is built on first use in initViews after super.onCreate; the bound method
     * references capture compilationPresenter, which must be set by then.
     */
    private val placesAdapter: DelegationAdapter<ShortPlace> by lazy {
        DelegationAdapter<ShortPlace>().apply {
            addDelegates(
                ShortPlaceAdapterDelegate(
                    compilationPresenter::onItemClick,
                    compilationPresenter::onFavorite,
                    compilationPresenter::isFavorite
                )
            )
        }
    }

    /**
     * Cached totalScrollRange of the app bar, used as the divisor when turning the vertical offset
     * into a scroll fraction.
     */
    private var headerScrollRange: Int = DEFAULT_SCROLL_RANGE

    /**
     * Lets updateToolbar run only on a transition between collapsed and expanded, not on every
     * offset callback.
     */
    private var isHeaderCollapsed: Boolean = false

    /**
     * Read by onCreateOptionsMenu; only showLocationIcon sets it to true.
     */
    private var isLocationIconVisible: Boolean = false

    /**
     * The top margin equals the status bar height because onCreate lays the window out behind the
     * status bar.
     */
    private fun initToolbar() {
        (findViewById<Toolbar>(R.id.toolbar).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            resources.getStatusBarHeight()

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // Blank so nothing is shown until collapse sets the collapsing toolbar title.
        title = ""
    }

    private fun initViews() {
        initToolbar()
        findViewById<AppBarLayout>(R.id.appBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { item, verticalOffset ->
                updateHeader(abs(verticalOffset.toFloat() / headerScrollRange))

                // The first callback only stores the range and skips the collapse check for that
                // call.
                if (headerScrollRange == DEFAULT_SCROLL_RANGE) {
                    headerScrollRange = item?.totalScrollRange ?: DEFAULT_SCROLL_RANGE
                } else if (headerScrollRange + verticalOffset == COLLAPSED_SCROLL_RANGE) {
                    isHeaderCollapsed = true
                    updateToolbar(true)
                } else if (isHeaderCollapsed) {
                    isHeaderCollapsed = false
                    updateToolbar(false)
                }
            })

        findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = placesAdapter
                addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimension(R.dimen.dimen_16dp).toInt(),
                        resources.getDimension(R.dimen.dimen_22dp).toInt(),
                        resources.getDimension(R.dimen.dimen_16dp).toInt()
                    )
                )
            }

        // Finishes directly, whereas the toolbar navigation goes through onBackPressed.
        findViewById<ImageView>(R.id.imageViewBack)
            .setOnClickListener { finish() }

        findViewById<MaterialButton>(R.id.buttonReload)
            .setOnClickListener { compilationPresenter.onReloadClicked() }
    }

    /**
     * Alpha stays 1 up to the threshold, then falls linearly to 0 over the last fifth of the
     * scroll. Example: fraction 0.9 gives (1 - 0.9) / 0.2 = 0.5; fraction 1 gives 0.
     */
    private fun updateHeader(scrollFraction: Float) {
        var alpha = 1f
        if (scrollFraction > SLIDE_OFFSET_THRESHOLD) {
            alpha = 1 - scrollFraction
            alpha /= 1 - SLIDE_OFFSET_THRESHOLD
        }

        findViewById<ImageView>(R.id.compilation_header_image).alpha = alpha
        findViewById<ConstraintLayout>(R.id.constraintLayoutInfo).alpha = alpha
    }

    /**
     * When collapsed the title is the compilation name, which is null if the screen was opened
     * with only an id; expanded it is blank.
     */
    private fun updateToolbar(isCollapsed: Boolean) {
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
            .title = if (isCollapsed) shortCompilation?.name else ""

        val color = ContextCompat.getColor(
            this, if (isCollapsed) R.color.black else R.color.white
        )

        // SRC_ATOP paints the color over the icon's opaque pixels only, keeping its shape.
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        findViewById<Toolbar>(R.id.toolbar).navigationIcon?.colorFilter = colorFilter

        // Only the items captured by the latest onCreateOptionsMenu are tinted.
        menuItems.forEach {
            it.icon?.colorFilter = colorFilter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compilation)
        // Draws content behind the status bar, which is why initToolbar pushes the toolbar down by
        // the status bar height.
        window.decorView.systemUiVisibility =
            android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Must follow setContentView because initViews looks up views by id.
        initViews()
    }

    /**
     * Inflates the location item only after showLocationIcon; returning true shows the menu even
     * when it has no items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isLocationIconVisible) {
            menuInflater.inflate(R.menu.menu_compilation, menu)
            menu?.let { menuItems = listOf(it.findItem(R.id.action_location)) }
        } else {
            menuItems = emptyList()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_location) {
            compilationPresenter.onLocationClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebinds every row on each return to the screen, so rows pick up changes made elsewhere, such
     * as favorites.
     */
    override fun onResume() {
        super.onResume()
        placesAdapter.notifyDataSetChanged()
    }

    /**
     * The id wins when both extras are present; with neither, presenter creation throws. Called
     * through CompilationActivityPresentersBinder.
     */
    @ProvidePresenter
    fun provideCompilationPresenter(): CompilationPresenter =
        when {
            compilationId != null ->
                CompilationPresenter(compilationId!!)
            shortCompilation != null ->
                CompilationPresenter(shortCompilation!!.id, shortCompilation!!)
            else ->
                throw IllegalArgumentException("One of parameters shouldn't be null")
        }

    /**
     * Reveals the list and app bar and hides the shimmer and error stub.
     */
    override fun showData(data: List<ShortPlace>) {
        placesAdapter.addAll(data)
        with(ErrorViewHelper) {
            findViewById<ShimmerFrameLayout>(R.id.shimmerViewContainer).hide()
            findViewById<FrameLayout>(R.id.frameLayoutError).hide()
            findViewById<RecyclerView>(R.id.recyclerView).show()
            findViewById<AppBarLayout>(R.id.appBarLayout).show()
        }
    }

    /**
     * Shows a 3000 ms snackbar whose action asks the presenter to reload.
     */
    override fun showError(error: String) {
        showErrorSnack(this, error, 3000L) {
            compilationPresenter.onReloadClicked()
        }
    }

    /**
     * Rebinds the row with the item's stored favorite flag as payload, so the toggle that failed
     * is shown in its prior state, then shows a 1500 ms snackbar with no action.
     */
    override fun showFavoritesError(error: String, position: Int) {
        placesAdapter.notifyItemChanged(
            position, placesAdapter.getItem(position).isFavorite
        )
        showErrorSnack(this, error, 1500L)
    }

    /**
     * The view counter is hidden when the count is zero or less.
     */
    override fun showHeader(item: ShortCompilation) {
        findViewById<TextView>(R.id.textViewViews).apply {
            text = item.views.toString()

            setVisibleIf(item.views > 0)
        }
        findViewById<TextView>(R.id.textViewTitle).text = item.name
        findViewById<TextView>(R.id.textViewCount).text =
            resources.formatTwoTexts(R.plurals.restaurants_count, item.count)
        findViewById<ImageView>(R.id.compilation_header_image).loadImageWithResize(item.coverUrl)
    }

    override fun showLoading() {
        with(ErrorViewHelper) {
            findViewById<ShimmerFrameLayout>(R.id.shimmerViewContainer).show()
            findViewById<FrameLayout>(R.id.frameLayoutError).hide()
            findViewById<RecyclerView>(R.id.recyclerView).hide()
            findViewById<AppBarLayout>(R.id.appBarLayout).show()
        }
    }

    /**
     * invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which now inflates
     * the location item.
     */
    override fun showLocationIcon() {
        isLocationIconVisible = true
        invalidateOptionsMenu()
    }

    /**
     * Unlike showError, this replaces the whole screen, hiding the app bar too, and leaves
     * buttonReload as the way to retry.
     */
    override fun showStub(error: String) {
        findViewById<TextView>(R.id.textViewError).text = error

        with(ErrorViewHelper) {
            findViewById<FrameLayout>(R.id.frameLayoutError).show()
            findViewById<ShimmerFrameLayout>(R.id.shimmerViewContainer).hide()
            findViewById<RecyclerView>(R.id.recyclerView).hide()
            findViewById<AppBarLayout>(R.id.appBarLayout).hide()
        }
    }

    /**
     * The map screen gets this fixed list of places rather than running its own search.
     */
    override fun switchToMapScreen(title: String, compilationId: Long, places: List<ShortPlace>) {
        val filterParams = MapParams.FixedPlacesParams(
            title, compilationId, places
        )

        startActivity(PlacesListMapActivity.getIntent(this, filterParams))
    }

    /**
     * Passes the place's idAfisha, the list source value and the compilation id as a string.
     */
    override fun switchToPlaceScreen(place: ShortPlace, compilationId: Long) {
        startActivity(
            PlaceActivity.getIntent(
                this, place.idAfisha, Events.PlaceScreenSource.LIST.value, "$compilationId"
            )
        )
    }

    /**
     * The payload is the presenter's current favorite state for the place's idAfisha.
     */
    override fun updateFavoritesData(position: Int) {
        placesAdapter.notifyItemChanged(
            position, compilationPresenter.isFavorite(
                placesAdapter.getItem(position).idAfisha
            )
        )
    }

}
