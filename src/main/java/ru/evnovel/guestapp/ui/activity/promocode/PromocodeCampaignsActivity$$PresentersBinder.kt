/*
 * Binds PromocodeCampaignsActivity to its presenter for the MVP library. Its one field entry asks
 * the activity to build a PromocodeCampaignsPresenter, then writes the instance the library hands
 * back into the activity's presenter property.
 */
package ru.evnovel.guestapp.ui.activity.promocode

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter

open class `PromocodeCampaignsActivity$$PresentersBinder` : PresenterBinder<PromocodeCampaignsActivity>() {


    override fun getPresenterFields() = ArrayList<PresenterField<PromocodeCampaignsActivity>>(1).apply {
        add(presenterBinder())
    }


    open inner class presenterBinder : PresenterField<PromocodeCampaignsActivity>(
        "presenter", null, PromocodeCampaignsPresenter::class.java
    ) {

        override fun bind(target: PromocodeCampaignsActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes a presenter of any other
            // type.
            target.presenter = presenter as PromocodeCampaignsPresenter
        }

        override fun providePresenter(delegated: PromocodeCampaignsActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
