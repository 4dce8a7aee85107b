/*
 * Shows a place's about screen as a titled list in one RecyclerView. The launch intent carries
 * PlaceAboutScreenData built by getIntent, and the injector reads it back to build the matching
 * component and inject the presenter. The presenter then drives the screen through showAbout with
 * a title and an item list. The rank delegates format amounts with the presenter's
 * getCurrencySymbol, and a scroll listener raises the toolbar elevation as the list scrolls.
 */
package ru.evnovel.guestapp.ui.features.place_about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.di.AppComponentController
import app.rx2.dp
import app.rx2.makeVisible
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.adapters.organization.about.AboutDescriptionDelegate
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksCurrentAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksEarnedAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksNotEarnedAdapter
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksNotificationDelegate
import ru.evnovel.guestapp.ui.adapters.organization.rank.RanksProgressAdapter
import ru.evnovel.guestapp.ui.decorator.place.PlaceAboutItemDecorator
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.guestapp.utils.androidLazy

class PlaceAboutActivity : BaseActivity(), PlaceAboutView {

    @InjectPresenter
    lateinit var presenter: PlaceAboutPresenter

    /**
     * Hands Moxy the instance the injector has already set instead of letting Moxy create one, so
     * the presenter must be injected before Moxy asks for it.
     */
    @ProvidePresenter
    fun providePresenter(): PlaceAboutPresenter = presenter

    override val injector: (ComponentController) -> Unit = { component ->
        val appComponent = component as AppComponentController
        val screenData = intent?.extras?.get(KEY_SCREEN_DATA) as PlaceAboutScreenData
        appComponent.getPlaceAboutComponent(screenData).inject(this)
    }

    companion object {
        private const val TAG: String = "PlaceAboutActivity"
        private const val KEY_SCREEN_DATA = "$TAG.key_screen_data"

        /**
         * wallet defaults to null, and both values are wrapped into a single PlaceAboutScreenData
         * extra under KEY_SCREEN_DATA.
         */
        fun getIntent(
                context: Context,
                placeAboutType: PlaceAboutType,
                wallet: OrganizationWithWallet? = null
        ): Intent = Intent(context, PlaceAboutActivity::class.java).apply {
            putExtra(KEY_SCREEN_DATA, PlaceAboutScreenData(placeAboutType, wallet))
        }
    }

    /**
     * Built on first use; the method references capture presenter at that moment, so the first
     * access must come after injection or the lateinit read throws.
     */
    private val adapter: AsyncListDifferDelegationAdapter<DisplayableItem> by androidLazy {
        AsyncListDifferDelegationAdapter(
                RanksCurrentAdapter(presenter::getCurrencySymbol),
                RanksEarnedAdapter(presenter::getCurrencySymbol),
                RanksNotEarnedAdapter(presenter::getCurrencySymbol),
                RanksProgressAdapter(presenter::getCurrencySymbol),
                RanksNotificationDelegate(),
                AboutDescriptionDelegate.aboutDescriptionDelegate()
        )
    }

    override val contentViewId: Int? = R.layout.activity_place_about

    override val initViews: (Bundle?) -> Unit = {
        initToolbar()
        findViewById<RecyclerView>(R.id.place_main_recycler_view).run {
            layoutManager = LinearLayoutManager(this@PlaceAboutActivity)
            adapter = this@PlaceAboutActivity.adapter
            addItemDecoration(PlaceAboutItemDecorator())
        }
    }

    private fun initToolbar() {
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).makeVisible()
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).setOnClickListener { onBackPressed() }
        // Starts with no shadow, which matches a list at offset zero.
        findViewById<ConstraintLayout>(R.id.place_fragment_toolbar).elevation = 0f
        findViewById<RecyclerView>(R.id.place_main_recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, an offset of 20 gives elevation 5, and once the offset passes four
                // times dp(6) the elevation stays at dp(6).
                val scrollY = recyclerView.computeVerticalScrollOffset().toFloat()
                // Toolbar shadow grows with the scroll offset, capped at 6dp
                findViewById<ConstraintLayout>(R.id.place_fragment_toolbar).elevation = (scrollY / 4).coerceAtMost(dp(6))
            }
        })
    }

    override fun showAbout(title: String, data: List<DisplayableItem>) {
        findViewById<TextView>(R.id.place_about_title).text = title
        // Each call replaces the whole list and sets the title along with it.
        adapter.setItems(data)
    }
}
