/*
 * Shows one abonement in a bottom sheet activity: a title, a wrapping grid of stamps, an
 * expiration text and a description. getIntent packs the Abonement into AbonementScreenData. The
 * injector reads that extra back to build the DI component and inject this activity. The presenter
 * then renders through showAbonement, and the places button hands control back to the presenter.
 */
package ru.evnovel.guestapp.ui.features.abonement

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.setOnSafeClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import app.di.AppComponentController
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.adapters.abonement.AbonementStampDelegate
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.guestapp.utils.androidLazy

class AbonementActivity : BottomSheetActivity(), AbonementView {

    /**
     * Read by providePresenter for the generated binder, so it must hold a value before the binder
     * asks for it.
     */
    internal lateinit var presenter: AbonementPresenter

    fun providePresenter(): AbonementPresenter = presenter

    /**
     * One adapter holds both stamp delegates, so the list can mix the two item kinds. It is
     * created on first use and then reused by initViews and showAbonement.
     */
    private val adapter: AsyncListDifferDelegationAdapter<DisplayableItem> by androidLazy {
        AsyncListDifferDelegationAdapter(
            AbonementStampDelegate.abonementStampDelegate(),
            AbonementStampDelegate.abonementStampUsedDelegate()
        )
    }

    companion object {
        private const val TAG = "AbonementActivity"
        private const val KEY_SCREEN_DATA = "${TAG}.key_screen_data"

        /**
         * The only place that writes KEY_SCREEN_DATA, the key the injector depends on.
         */
        fun getIntent(context: Context, abonement: Abonement): Intent {
            return Intent(context, AbonementActivity::class.java).apply {
                putExtra(
                    KEY_SCREEN_DATA,
                    AbonementScreenData(abonement)
                )
            }
        }
    }

    /**
     * The !! throws when the activity starts without the screen data extra, so launch it with an
     * intent from getIntent.
     */
    override val injector: (ComponentController) -> Unit = { di ->
        (di as AppComponentController)
            .getAbonementComponent(intent.getParcelableExtra<AbonementScreenData>(KEY_SCREEN_DATA)!!)
            .inject(this@AbonementActivity)
    }

    override val contentViewId: Int? = R.layout.activity_abonement

    /**
     * Only sets up the views: data arrives later via showAbonement, and the button only calls the
     * presenter.
     */
    override fun initViews(view: View) {
        val recyclerView = findViewById<RecyclerView>(R.id.abonement_stamps_recycler)
        // Stamps wrap in rows from the start of each line.
        val flexboxLayoutManager = FlexboxLayoutManager(this@AbonementActivity).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.adapter = adapter
        val btnPlaces = findViewById<Button>(R.id.abonement_show_places_button)
        btnPlaces.setOnSafeClickListener {
            presenter.switchToPlaces()
        }
    }

    /**
     * Called through the presenter's view state. It looks up each view by id on every call and
     * swaps the stamp list via the shared adapter.
     */
    override fun showAbonement(
        title: String,
        stamps: List<DisplayableItem>,
        expirationDates: String,
        howToWork: String
    ) {
        findViewById<TextView>(R.id.abonement_title).text = title
        adapter.setItems(stamps)
        findViewById<TextView>(R.id.abonement_expiration_dates).text = expirationDates
        findViewById<TextView>(R.id.abonement_how_to_work).text = howToWork
    }
}
