/*
 * Binds the field named presenter on EnableNotificationsActivity for the MVP library:
 * getPresenterFields returns a list with one PresenterBinding, which gets the instance from the
 * activity's createPresenter and writes it into the activity's presenter field.
 */
package app.notifications.presenter;

import app.notifications.ui.EnableNotificationsPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.notifications.EnableNotificationsActivity;

import java.util.ArrayList;
import java.util.List;

public class EnableNotificationsPresenterBinder extends PresenterBinder<EnableNotificationsActivity> {
    public EnableNotificationsPresenterBinder() {
    }

    public List<PresenterField<EnableNotificationsActivity>> getPresenterFields() {
        ArrayList<PresenterField<EnableNotificationsActivity>> presenters = new ArrayList(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<EnableNotificationsActivity> {
        public PresenterBinding() {
            // Describes the field: name presenter, a null tag and EnableNotificationsPresenter as
            // the presenter type.
            super("presenter", (String)null, EnableNotificationsPresenter.class);
        }

        public void bind(EnableNotificationsActivity target, MvpPresenter presenter) {
            // The cast expects the presenter made by providePresenter; any other MvpPresenter type
            // would throw ClassCastException here.
            target.presenter = (EnableNotificationsPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(EnableNotificationsActivity delegated) {
            return delegated.createPresenter();
        }
    }
}
