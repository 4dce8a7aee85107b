/*
 * Gives Moxy one presenter field for CheckFragment2. providePresenter leaves creation to the
 * fragment's provideCheckPresenter. bind casts the presenter Moxy keeps back to CheckPresenter and
 * stores it in localOrderPresenter.
 */
package check

import app.galnerix.CheckPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * What moxy-compiler would generate for [CheckFragment2] (MoxyReflector finds it by this name): its one
 * @InjectPresenter field, [CheckFragment2.localOrderPresenter]. The screen's own @ProvidePresenter method makes it, with the check params from its arguments.
 */
class `CheckFragment2$$PresentersBinder` : PresenterBinder<CheckFragment2>() {

    /**
     * Returns a new list with a single binding on each call; Moxy walks this list to create and
     * bind presenters.
     */
    override fun getPresenterFields(): MutableList<PresenterField<CheckFragment2>> =
        mutableListOf(LocalOrderPresenterBinder())

    inner class LocalOrderPresenterBinder :
        PresenterField<CheckFragment2>("localOrderPresenter", null, CheckPresenter::class.java) {

        override fun bind(target: CheckFragment2, presenter: MvpPresenter<*>?) {
            target.localOrderPresenter = presenter as CheckPresenter
        }

        override fun providePresenter(target: CheckFragment2): MvpPresenter<*> = target.provideCheckPresenter()
    }
}
