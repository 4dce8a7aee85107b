/*
 * Gives Moxy the single SpasiboPromoPresenter field of SpasiboHintActivity. The field is tagged
 * "presenter" and is typed by the presenter class. providePresenter builds a new instance without
 * using the activity, and bind stores the instance in the activity's presenter field.
 */
package app.check;

import app.galnerix.SpasiboPromoPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.check.SpasiboHintActivity;

import java.util.ArrayList;
import java.util.List;

public class SpasiboHintPresenterBinder extends PresenterBinder<SpasiboHintActivity> {

    @Override
    public List<PresenterField<SpasiboHintActivity>> getPresenterFields() {
        // Sized for the one field added on the next line.
        List<PresenterField<SpasiboHintActivity>> list = new ArrayList<>(1);
        list.add(new SpasiboHintPresenterField());
        return list;
    }


    public class SpasiboHintPresenterField
            extends PresenterField<SpasiboHintActivity> {

        public SpasiboHintPresenterField() {
            super("presenter", null,
                    SpasiboPromoPresenter.class);
        }

        /**
         * The cast only succeeds for a SpasiboPromoPresenter.
         */
        @Override
        public void bind(SpasiboHintActivity target, MvpPresenter presenter) {
            target.presenter = (SpasiboPromoPresenter) presenter;
        }

        /**
         * Ignores the target and constructs the presenter with its no-argument constructor.
         */
        @Override
        public MvpPresenter<?> providePresenter(SpasiboHintActivity target) {
            return new SpasiboPromoPresenter();
        }
    }
}
