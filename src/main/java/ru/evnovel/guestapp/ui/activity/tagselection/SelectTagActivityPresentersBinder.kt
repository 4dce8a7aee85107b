/*
 * Gives Moxy one presenter field, tagged "tagPresenter". providePresenter asks the activity for
 * the presenter when none is stored, and bind casts it into the activity's tagPresenter.
 */
package ru.evnovel.guestapp.ui.activity.tagselection

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.tagselection.SelectTagPresenter

/**
 * Binds the presenter field of SelectTagActivity; the presenter is made by the screen (it passes the tag group and the
 * selected tags of its intent).
 */
class `SelectTagActivity$$PresentersBinder` : PresenterBinder<SelectTagActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SelectTagActivity>> =
        mutableListOf(PresenterBinding())

    /**
     * The tag matches the activity's field name and keys the presenter Moxy keeps.
     */
    inner class PresenterBinding : PresenterField<SelectTagActivity>(
        "tagPresenter", null, SelectTagPresenter::class.java
    ) {

        override fun bind(target: SelectTagActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is of another class.
            target.tagPresenter = presenter as SelectTagPresenter
        }

        // Moxy calls this only for a new presenter, so the intent's tags are read only then.
        override fun providePresenter(delegated: SelectTagActivity): MvpPresenter<*> = delegated.providePresenter()
    }
}
