/*
 * Shows the gifts of one gift group for an organization and opens a gift's info screen when one is
 * tapped. getIntent packs the group and organization into a GiftGroupScreenData extra. The
 * injector reads that extra back to build the DI component, which injects the presenter. The
 * presenter then pushes list items through showGifts and routes taps to switchToGiftScreen.
 * initViews wires the list to the lazily built adapter and makes the header's shadow grow with
 * scrolling.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.di.AppComponentController
import app.rx2.dpToPxFloat
import app.rx2.applyRipple as setRippleEnabled
import kotlinx.android.synthetic.main.activity_place_about.*
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.model.mapper.toOldGift
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.GiftDelegate
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter
import ru.evnovel.guestapp.utils.androidLazy

class GiftGroupActivity : BaseActivity(), GiftGroupView {

    companion object {
        private const val KEY_GIFT = "GiftGroupActivity.key_gift_group"
        private const val TAG = "GiftGroupActivity"

        fun getIntent(context: Context, giftGroup: GiftGroup,
                      organization: OrganizationInfo): Intent {
            val intent = Intent(context, GiftGroupActivity::class.java)
            intent.putExtra(KEY_GIFT, GiftGroupScreenData(
                giftGroup = giftGroup,
                organization = organization
            ))
            return intent
        }
    }

    @InjectPresenter
    lateinit var presenter: GiftGroupPresenter

    /**
     * Returns the instance that the injector put into the field, so injection has to happen before
     * the presenter is requested.
     */
    @ProvidePresenter
    fun providePresenter(): GiftGroupPresenter {
        return presenter
    }

    /**
     * The !! throws if the activity was started without the extra, so start it through getIntent.
     */
    override val injector: (ComponentController) -> Unit = {
        val data: GiftGroupScreenData = intent.getParcelableExtra<GiftGroupScreenData>(KEY_GIFT)!!

        (it as AppComponentController)
            .getGiftGroupComponent(data)
            .inject(this)
    }

    override val contentViewId: Int? = R.layout.activity_place_about

    override val initViews: (Bundle?) -> Unit = {
        rvPlaceOffers.layoutManager = LinearLayoutManager(this)
        rvPlaceOffers.adapter = adapter
        rvPlaceOffers.addItemDecoration(GiftGroupItemDecorator())

        tvOfferHeader.text = getString(R.string.organization_gifts_label)
        view_toolbar_left_icon.setRippleEnabled()
        view_toolbar_left_icon.setOnClickListener {
            onBackPressed()
        }
        clHeader.elevation = 0f
        rvPlaceOffers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // For example, a scroll offset of 12px gives 3px of elevation, while an offset of
            // 400px would give 100px and is clamped to the px value of 6dp.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Header elevation follows the scroll offset, capped at 6dp
                clHeader.elevation = (recyclerView.computeVerticalScrollOffset() / 4f)
                    .coerceAtMost(dpToPxFloat(6))
            }
        })
    }

    /**
     * Built lazily so that presenter::onGiftClicked is bound only on first access from initViews,
     * when the injected presenter already exists.
     */
    private val adapter: AsyncListDifferDelegationAdapter<DisplayableItem> by androidLazy {
        AsyncListDifferDelegationAdapter<DisplayableItem>(
            GiftDelegate.giftDelegate(
                presenter::onGiftClicked,
                true
            )
        )
    }

    override fun showGifts(gifts: List<DisplayableItem>) {
        adapter.setItems(gifts)
    }

    /**
     * Converts the gift with toOldGift because Router's gift info intent is built from that
     * converted type.
     */
    override fun switchToGiftScreen(gift: Gift, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getGiftInfoScreenIntent(this, gift.toOldGift(), organizationInfo)
        )
    }
}
