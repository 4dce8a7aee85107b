/*
 * Tells the MVP library how to attach a presenter to a ReservationActivity. getPresenterFields
 * hands back one field descriptor: its providePresenter asks the activity itself to create the
 * presenter, and its bind stores the presenter into the activity's presenter field.
 */
package app.callbacks;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.reservation.ReservationActivity;

import java.util.ArrayList;
import java.util.List;

import app.reservation2.ReservationStepPresenter;

public class ReservationPresenterBinder extends PresenterBinder<ReservationActivity> {

    public ReservationPresenterBinder() {
    }

    @Override
    public List<PresenterField<ReservationActivity>> getPresenterFields() {
        // Capacity 1 matches the single field descriptor added on the next line.
        List<PresenterField<ReservationActivity>> delegators = new ArrayList<>(1);
        delegators.add(new ReservationPresenterBinder.ReservationPresenterField());
        return delegators;
    }

    public class ReservationPresenterField extends PresenterField<ReservationActivity> {
        public ReservationPresenterField() {
            super("presenter", null, ReservationStepPresenter.class);
        }

        @Override
        public void bind(ReservationActivity reservationActivity, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // ReservationStepPresenter.
            reservationActivity.presenter = (ReservationStepPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReservationActivity reservationActivity) {
            return reservationActivity.providePresenter();
        }
    }
}
