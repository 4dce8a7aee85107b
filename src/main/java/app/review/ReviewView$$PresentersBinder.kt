/*
 * Connects ReviewView to its ReviewFactorsPresenter for Moxy. getPresenterFields lists one field
 * binder. providePresenter builds the presenter when Moxy asks for one, and bind stores the
 * presenter Moxy hands back on the view.
 */
package app.review

import app.galnerix.ReviewFactorsPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * What moxy-compiler would generate for [ReviewView] (MoxyReflector finds it by this name): its one
 * @InjectPresenter field, [ReviewView.reviewPresenter]. The screen has no @ProvidePresenter method, so the presenter is made with its no-argument constructor.
 */
class `ReviewView$$PresentersBinder` : PresenterBinder<ReviewView>() {

    override fun getPresenterFields(): MutableList<PresenterField<ReviewView>> =
        mutableListOf(ReviewPresenterBinder())

    inner class ReviewPresenterBinder :
        PresenterField<ReviewView>("reviewPresenter", null, ReviewFactorsPresenter::class.java) {

        override fun bind(target: ReviewView, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy passes a presenter of another type, or null, so only a
            // ReviewFactorsPresenter reaches the field.
            target.reviewPresenter = presenter as ReviewFactorsPresenter
        }

        // Builds a new presenter on every call; keeping one presenter across view recreation is
        // left to Moxy.
        override fun providePresenter(target: ReviewView): MvpPresenter<*> = ReviewFactorsPresenter()
    }
}
