/*
 * Supplies Moxy with the one presenter field of ReservationStartFragment, so that a
 * ReservationStartPresenter can be created and stored in the fragment's presenter field.
 * getPresenterFields returns a one-item list. That field's providePresenter asks the fragment to
 * build the presenter, and its bind writes the result back into the fragment.
 */
package app.card;

import app.reservation2.ReservationStartPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class CardDetailsPresenterBinder extends PresenterBinder<ReservationStartFragment> {

    @Override
    public List<PresenterField<ReservationStartFragment>> getPresenterFields() {
        // A capacity of 1 matches the single field added below.
        List<PresenterField<ReservationStartFragment>> list = new ArrayList<>(1);
        list.add(new CardDetailsPresenterField());
        return list;
    }


    public class CardDetailsPresenterField
            extends PresenterField<ReservationStartFragment> {

        public CardDetailsPresenterField() {
            super("presenter", null,
                    ReservationStartPresenter.class);
        }

        /**
         * The cast throws ClassCastException if a presenter of any other class is handed in.
         */
        @Override
        public void bind(ReservationStartFragment target, MvpPresenter presenter) {
            target.presenter = (ReservationStartPresenter) presenter;
        }

        /**
         * Creation is left to the fragment's own createPresenter method rather than a direct
         * constructor call.
         */
        @Override
        public MvpPresenter<?> providePresenter(ReservationStartFragment target) {
            return target.createPresenter();
        }
    }
}
