/*
 * Runs a bottom panel over a map: a horizontal row of organization icons kept in step with a pager
 * of organization cards, plus a title, search and location buttons. expand fills both lists, picks
 * the starting page and animates the panel in through a ConstraintSet. collapse hides the icons,
 * cards and title with the same transition. RecyclerPagerSync links the two lists, and its page
 * callback reports the chosen organization through onCardSelected. Tapping an icon selects its
 * page, and a card's callback collapses the panel.
 */
package places.panel

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.rx2.DimenUtils
import app.places.map2.OrganizationPagerAdapter
import app.places.map2.PlaceLogoAdapterDelegate
import app.widget2.RecyclerPagerSync
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.view.IconScalingLayoutManager
import com.redmadrobot.evnovel.ui.view.ViewPagerFixed
import ru.platius.mobile.R
import android.view.Gravity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

class PlacesBottomPanel(parent: ViewGroup, private val mvpDelegate: MvpDelegate<*>) {

    var onCollapse: (() -> Unit)? = null
    var onExpanded: (() -> Unit)? = null
    var onCardSelected: ((OrganizationMapInfo) -> Unit)? = null

    /**
     * The cast throws at construction if parent is not a ConstraintLayout, which every
     * ConstraintSet step below needs.
     */
    private val parentLayout = (parent as ConstraintLayout)
    private val adapter = DelegationAdapter<OrganizationMapInfo>()
    /**
     * Assigned at the end of init; the icon click lambda reads it only when an icon is tapped,
     * which is after init has finished.
     */
    private lateinit var panelHelper: RecyclerPagerSync

    init {
        // Tapping an icon selects the matching page in the pager by its adapter position.
        adapter.addDelegates(PlaceLogoAdapterDelegate { panelHelper.selectPage(it) })
        View.inflate(parent.context, R.layout.view_places_bottom_panel, parent)
        parent.findViewById<ViewPagerFixed>(R.id.places_bottom_panel_cards).pageMargin = DimenUtils.dpToPx(12)
        parent.findViewById<RecyclerView>(R.id.places_bottom_panel_icons).apply {
            adapter = this@PlacesBottomPanel.adapter
            layoutManager = IconScalingLayoutManager(parent.context, this)
        }
        panelHelper = RecyclerPagerSync.create(parent.findViewById(R.id.places_bottom_panel_icons), parent.findViewById(R.id.places_bottom_panel_cards)) {
            // The page index is used directly as an index into the icon adapter's items, so the
            // two lists must hold the same organizations in the same order.
            onCardSelected?.invoke(adapter.items[it])
        }
    }

    fun getSearchButton(): View = parentLayout.findViewById(R.id.places_bottom_panel_search_button)

    fun getLocationButton(): View = parentLayout.findViewById(R.id.places_bottom_panel_location_button)

    fun expand(organizations: List<OrganizationMapInfo>, defaultOrg: OrganizationMapInfo?, showTitle: Boolean, showLocationButton: Boolean, showSearchButton: Boolean, showPlaceIcons: Boolean = true) {
        bindOrganizations(organizations, defaultOrg)

        val constraintSet = ConstraintSet()
        constraintSet.clone(parentLayout)
        constraintSet.setVisibility(R.id.places_bottom_panel_icons, showPlaceIcons.toVisibility())
        constraintSet.setVisibility(R.id.places_bottom_panel_cards, View.VISIBLE)
        constraintSet.setVisibility(R.id.places_bottom_panel_title, showTitle.toVisibility())
        constraintSet.setVisibility(R.id.places_bottom_panel_search_button, showSearchButton.toVisibility())
        constraintSet.setVisibility(R.id.places_bottom_panel_location_button, showLocationButton.toVisibility())
        // Attaches the location button's bottom (4) to the icons' top (3) with a 16 dp gap, so the
        // button sits above the icon row.
        constraintSet.connect(R.id.places_bottom_panel_location_button, 4, R.id.places_bottom_panel_icons, 3, DimenUtils.dpToPx(16))
        // The delayed transition must start before applyTo so it records the old layout;
        // onExpanded fires only once the animation ends.
        TransitionManager.beginDelayedTransition(parentLayout, createTransition().addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onExpanded?.invoke()
            }
        }))
        constraintSet.applyTo(parentLayout)
    }

    fun collapse() {
        // Listeners hear of the collapse before the animation starts, not after it.
        onCollapse?.invoke()
        val constraintSet = ConstraintSet()
        constraintSet.clone(parentLayout)
        constraintSet.setVisibility(R.id.places_bottom_panel_icons, View.GONE)
        constraintSet.setVisibility(R.id.places_bottom_panel_cards, View.GONE)
        constraintSet.setVisibility(R.id.places_bottom_panel_title, View.GONE)
        // The search and location buttons keep their visibility; the location button is now
        // anchored 24 dp above the hidden card pager.
        constraintSet.connect(R.id.places_bottom_panel_location_button, 4, R.id.places_bottom_panel_cards, 3, DimenUtils.dpToPx(24))
        TransitionManager.beginDelayedTransition(parentLayout, createTransition())
        constraintSet.applyTo(parentLayout)
    }

    private fun bindOrganizations(organizations: List<OrganizationMapInfo>, defaultOrg: OrganizationMapInfo?) {
        adapter.clear()
        adapter.addAll(organizations)
        // Keeps every page but the current one alive off screen, e.g. 5 organizations give a limit
        // of 4, so no card is rebuilt while swiping.
        parentLayout.findViewById<ViewPagerFixed>(R.id.places_bottom_panel_cards).offscreenPageLimit = organizations.size - 1
        parentLayout.findViewById<ViewPagerFixed>(R.id.places_bottom_panel_cards).adapter = OrganizationPagerAdapter(organizations, mvpDelegate) { collapse() }
        // A null defaultOrg selects page 0; an organization missing from the list gives indexOf's
        // -1, which is passed on unchanged.
        panelHelper.selectPage(defaultOrg?.let { organizations.indexOf(it) } ?: 0)
    }

    private fun createTransition(): TransitionSet {
        return TransitionSet().apply {
            // 0: child transitions run together
            ordering = TransitionSet.ORDERING_TOGETHER
            interpolator = FastOutSlowInInterpolator()
            // The 200 ms duration and the interpolator set on the outer set apply to the nested
            // transitions as well.
            duration = 200

            val iconTransition = TransitionSet().apply {
                addTransition(Fade())
                // The icons fade 20 ms after the cards and buttons start moving.
                startDelay = 20
                addTarget(R.id.places_bottom_panel_icons)
            }

            val cardTransition = TransitionSet().apply {
                addTransition(ChangeBounds())
                addTransition(Slide(Gravity.BOTTOM))
                ordering = TransitionSet.ORDERING_TOGETHER
                addTarget(R.id.places_bottom_panel_cards)
            }

            val buttonsTransition = ChangeBounds().apply {
                addTarget(R.id.places_bottom_panel_location_button)
                addTarget(R.id.places_bottom_panel_search_button)
                addTarget(R.id.places_bottom_panel_title)
            }

            addTransition(iconTransition)
            addTransition(cardTransition)
            addTransition(buttonsTransition)
        }
    }

    /**
     * GONE, not INVISIBLE, so a hidden view frees its space and the constraints around it close
     * up.
     */
    private fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
}
