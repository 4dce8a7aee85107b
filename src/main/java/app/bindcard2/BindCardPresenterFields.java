/*
 * Tells Moxy how to supply and attach the presenter of a BindCardActivity. getPresenterFields
 * lists one field descriptor whose providePresenter asks the activity itself to build the
 * presenter, and whose bind stores the presenter Moxy hands back in the activity's
 * bindCardPresenter field.
 */
package app.bindcard2;

import app.bindcard.BindCardPresenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity;

import java.util.ArrayList;
import java.util.List;

public class BindCardPresenterFields extends PresenterBinder<BindCardActivity> {
    @Override
    public List<PresenterField<BindCardActivity>> getPresenterFields() {
        List<PresenterField<BindCardActivity>> presenters = new ArrayList<>(1);
        presenters.add(new BindCardPresenterField());
        return presenters;
    }

    public class BindCardPresenterField extends PresenterField<BindCardActivity> {
        public BindCardPresenterField() {
            super("bindCardPresenter", null, BindCardPresenter.class);
        }

        @Override
        public void bind(BindCardActivity delegated, MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy passes any presenter other than a
            // BindCardPresenter.
            delegated.bindCardPresenter = (BindCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BindCardActivity delegated) {
            return delegated.createPresenter();
        }
    }
}
