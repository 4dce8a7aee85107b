/*
 * Describes to Moxy the single presenter field of ReservationFinishFragment. The field is
 * registered under the tag "presenter" with ReservationFinishPresenter as its class. The fragment
 * builds the instance through createPresenter, and bind stores it in the fragment's presenter
 * field.
 */
package app.card;

import app.reservation2.ReservationFinishPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

public class CardScreenPresenterBinder extends PresenterBinder<ReservationFinishFragment> {

    @Override
    public List<PresenterField<ReservationFinishFragment>> getPresenterFields() {
        // One field is declared, so the list is sized for exactly one entry.
        List<PresenterField<ReservationFinishFragment>> list = new ArrayList<>(1);
        list.add(new CardScreenPresenterField());
        return list;
    }


    public class CardScreenPresenterField
            extends PresenterField<ReservationFinishFragment> {

        public CardScreenPresenterField() {
            super("presenter", null,
                    ReservationFinishPresenter.class);
        }

        /**
         * The presenter arrives untyped and is cast, so only a ReservationFinishPresenter can be
         * bound without an exception.
         */
        @Override
        public void bind(ReservationFinishFragment target, MvpPresenter presenter) {
            target.presenter = (ReservationFinishPresenter) presenter;
        }

        /**
         * Delegates to the fragment, so the fragment decides how the presenter is constructed.
         */
        @Override
        public MvpPresenter<?> providePresenter(ReservationFinishFragment target) {
            return target.createPresenter();
        }
    }
}
