/*
 * Shows one coupon in a bottom sheet. getIntent wraps the Coupon in CouponScreenData, and the
 * injector reads it back to build the coupon Dagger component that injects the presenter. The
 * presenter then pushes the title, the expiration lines and the usage text through showCoupon. The
 * places button forwards to the presenter, which navigates to the coupon's places.
 */
package ru.evnovel.guestapp.ui.features.coupon

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.di.AppComponentController
import javax.inject.Inject
import ru.platius.mobile.R
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.core.model.Coupon
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity

class CouponActivity : BottomSheetActivity(), CouponView {
    companion object {
        private const val KEY_SCREEN_DATA = "CouponActivity.key_screen_data"
        
        private const val TAG = "CouponActivity"
        
        /**
         * Puts CouponScreenData as a Parcelable extra under KEY_SCREEN_DATA, the same key the
         * injector reads.
         */
        fun getIntent(context: Context, coupon: Coupon): Intent =
            Intent(context, CouponActivity::class.java).apply {
                putExtra(
                    KEY_SCREEN_DATA,
                    CouponScreenData(coupon)
                )
            }
    }

    @Inject
    @InjectPresenter
    internal lateinit var presenter: CouponPresenter

    override val contentViewId: Int = R.layout.activity_coupon

    /**
     * The non-null assertion throws NullPointerException when the activity is started without that
     * extra, so launch it through getIntent.
     */
    override val injector: (ComponentController) -> Unit = { di ->
        (di as AppComponentController).getCouponComponent(
            intent.getParcelableExtra<CouponScreenData?>(KEY_SCREEN_DATA)!!
        ).inject(this)
    }

    override fun initViews(view: View) {
        findViewById<Button>(R.id.coupon_places_button).setOnClickListener { presenter.switchToPlaces() }
    }

    @ProvidePresenter
    fun providePresenter(): CouponPresenter = presenter

    override fun showCoupon(title: String, expirationDates: String, howToWork: String) {
        findViewById<TextView>(R.id.coupon_title).text = title
        findViewById<TextView>(R.id.coupon_expiration_dates).text = expirationDates
        findViewById<TextView>(R.id.coupon_how_to_work).text = howToWork
    }
}
