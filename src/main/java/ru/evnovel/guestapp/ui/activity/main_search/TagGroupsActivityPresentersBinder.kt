/*
 * Connects TagGroupsActivity to the MVP library: it reports the single presenter field, builds the
 * presenter through the activity's provider method, and writes the instance into the activity's
 * presenter property. The library calls providePresenter when it needs a new instance and bind to
 * hand an instance to the activity.
 */
package ru.evnovel.guestapp.ui.activity.main_search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter
import java.util.ArrayList

class TagGroupsActivityPresentersBinder : PresenterBinder<TagGroupsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<TagGroupsActivity>> {
        val ret: MutableList<PresenterField<TagGroupsActivity>> = ArrayList<PresenterField<TagGroupsActivity>>(1)
        ret.add(presenterBinder())

        return ret
    }

    /**
     * Describes the field named "presenter" of type TagGroupsPresenter.
     */
    inner class presenterBinder :
        PresenterField<TagGroupsActivity>(
            "presenter",
            null,
            TagGroupsPresenter::class.java,
        ) {

        override fun bind(
            target: TagGroupsActivity,
            presenter: MvpPresenter<*>,
        ) {
            // The cast assumes the library supplies the presenter this field created.
            target.presenter = presenter as TagGroupsPresenter
        }

        override fun providePresenter(target: TagGroupsActivity): MvpPresenter<*> {
            // Goes through the activity so the presenter starts with the selection from the launch
            // intent.
            return target.provideSearchTagsPresenter()
        }
    }
}
