/*
 * Lets Moxy create and bind the single ReservationSuccessPresenter held by
 * ReservationSuccessFragment. The framework reads the one-item field list, calls providePresenter
 * to get an instance and passes it to bind, which assigns it to the fragment. Unlike binders that
 * delegate to the fragment, this one builds the presenter itself.
 */
package app.card;

import app.reservation2.ReservationSuccessPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class CardSettingsPresenterBinder
        extends PresenterBinder<ReservationSuccessFragment> {

    @Override
    public List<PresenterField<ReservationSuccessFragment>>
    getPresenterFields() {
        // A capacity of 1 is enough for the single field added next.
        List<PresenterField<ReservationSuccessFragment>>
                list = new ArrayList<>(1);
        list.add(new CardSettingsPresenterField());
        return list;
    }


    public class CardSettingsPresenterField
            extends PresenterField<ReservationSuccessFragment> {

        public CardSettingsPresenterField() {
            super("presenter", null,
                    ReservationSuccessPresenter.class);
        }

        /**
         * The cast requires the supplied presenter to be a ReservationSuccessPresenter; anything
         * else fails at runtime.
         */
        @Override
        public void
        bind(ReservationSuccessFragment target, MvpPresenter presenter) {
            target.presenter = (ReservationSuccessPresenter) presenter;
        }

        /**
         * The target is ignored, and a new presenter is made with its no-argument constructor, so
         * it receives no data from the fragment.
         */
        @Override
        public MvpPresenter<?>
        providePresenter(ReservationSuccessFragment target) {
            return new ReservationSuccessPresenter();
        }
    }
}
