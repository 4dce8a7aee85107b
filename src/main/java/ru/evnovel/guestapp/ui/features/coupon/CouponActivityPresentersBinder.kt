/*
 * Lets Moxy fill CouponActivity's presenter field: one field named "presenter" with a null tag,
 * whose instance comes from the activity's injected presenter through providePresenter and is
 * written back by bind with a cast to CouponPresenter.
 */
package ru.evnovel.guestapp.ui.features.coupon

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `CouponActivity$$PresentersBinder` : PresenterBinder<CouponActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<CouponActivity>> {
        val list = ArrayList<PresenterField<CouponActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder : PresenterField<CouponActivity>("presenter", null, CouponPresenter::class.java) {
        override fun bind(target: CouponActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CouponPresenter
        }

        override fun providePresenter(target: CouponActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
