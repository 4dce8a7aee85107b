/*
 * Connects a CheckInListItem presenter to GiftInfoActivity. The library reads the single field
 * from getPresenterFields and gets a presenter from providePresenter. It then passes that
 * presenter to bind, which assigns it to the activity's presenter field.
 */
package app.binders;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.plazius.ui.activity.stamps.GiftInfoActivity;

import java.util.ArrayList;
import java.util.List;

import app.screen.injection.CheckInListItem;

public class GiftInfoPresenterBinder extends PresenterBinder<GiftInfoActivity> {
    @Override
    public List<PresenterField<GiftInfoActivity>> getPresenterFields() {
        List<PresenterField<GiftInfoActivity>> list = new ArrayList<>(1);
        list.add(new GiftInfoPresenterField());
        return list;
    }

    public class GiftInfoPresenterField extends PresenterField<GiftInfoActivity> {
        public GiftInfoPresenterField() {
            super("presenter", null, CheckInListItem.class);
        }

        @Override
        public void bind(GiftInfoActivity target, MvpPresenter presenter) {
            target.presenter = (CheckInListItem) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(GiftInfoActivity target) {
            // Builds the presenter directly with no arguments, so the target activity is never
            // consulted.
            return new CheckInListItem();
        }
    }
}
