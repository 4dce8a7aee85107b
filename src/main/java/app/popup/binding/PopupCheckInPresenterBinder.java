/*
 * Tells Moxy how to inject the check-in presenter into PopupCheckInActivity: one field binding
 * obtains the presenter from the activity and assigns it to the activity's presenter field.
 */
package app.popup.binding;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.checkin_popup.PopupCheckInActivity;

import checkin3.CheckInPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding for {@link PopupCheckInActivity}
 */
public class PopupCheckInPresenterBinder extends PresenterBinder<PopupCheckInActivity> {
    @Override public List<PresenterField<PopupCheckInActivity>> getPresenterFields() {
        // Capacity one matches the single binding added below.
        List<PresenterField<PopupCheckInActivity>> presenterFieldBindingList = new ArrayList<>(1);
        presenterFieldBindingList.add(new PopupPresenterFieldBinding());

        return presenterFieldBindingList;
    }

    public class PopupPresenterFieldBinding extends PresenterField<PopupCheckInActivity> {
        public PopupPresenterFieldBinding() {
            super("presenter", null, CheckInPresenter.class);
        }

        @Override public void bind(PopupCheckInActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if anything other than a CheckInPresenter is
            // passed in.
            target.presenter = (CheckInPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(PopupCheckInActivity target) {
            // Creation is delegated to the activity's providePresenter, so the activity controls
            // how the presenter is built.
            return target.providePresenter();
        }
    }
}
