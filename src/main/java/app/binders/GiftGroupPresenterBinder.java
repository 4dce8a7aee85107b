/*
 * Binds an MVP presenter into GiftGroupActivity. getPresenterFields gives the library one field
 * description. Its providePresenter asks the activity to build the presenter through
 * createPresenter, and its bind then stores that presenter in the activity's presenter field.
 */
package app.binders;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import app.screen.injection.CheckInScreen2;
import com.redmadrobot.plazius.ui.activity.stamps.GiftGroupActivity;

import java.util.ArrayList;
import java.util.List;

public class GiftGroupPresenterBinder extends PresenterBinder<GiftGroupActivity> {
    @Override
    public List<PresenterField<GiftGroupActivity>> getPresenterFields() {
        // A new one-element list is built on every call, and the capacity of 1 matches the single
        // field added.
        List<PresenterField<GiftGroupActivity>> list = new ArrayList<>(1);
        list.add(new GiftGroupPresenterField());
        return list;
    }

    public class GiftGroupPresenterField extends PresenterField<GiftGroupActivity> {
        public GiftGroupPresenterField() {
            super("presenter", null, CheckInScreen2.class);
        }

        @Override
        public void bind(GiftGroupActivity target, MvpPresenter presenter) {
            target.presenter = (CheckInScreen2) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GiftGroupActivity target) {
            return target.createPresenter();
        }
    }
}
