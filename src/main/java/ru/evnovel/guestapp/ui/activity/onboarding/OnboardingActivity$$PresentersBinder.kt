/*
 * Tells the MVP library how to create and attach the activity's one presenter: getPresenterFields
 * returns a single field descriptor, which gets the instance from the activity's providePresenter
 * and writes it back into the activity's presenter property.
 */
package ru.evnovel.guestapp.ui.activity.onboarding

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter

class `OnboardingActivity$$PresentersBinder` : PresenterBinder<OnboardingActivity>() {
    override fun getPresenterFields() = mutableListOf<PresenterField<OnboardingActivity>>().apply {
        add(presenterBinder())
    }

    inner class presenterBinder :
            PresenterField<OnboardingActivity>("presenter", null, OnboardingPresenter::class.java) {

        override fun bind(target: OnboardingActivity, presenter: MvpPresenter<*>) {
            // The cast expects the instance built by providePresenter; any other presenter type
            // throws ClassCastException here.
            target.presenter = presenter as OnboardingPresenter
        }

        override fun providePresenter(delegated: OnboardingActivity) = delegated.providePresenter()
    }
}
