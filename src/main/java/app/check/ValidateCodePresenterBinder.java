/*
 * Registers one Moxy presenter field for ValidateCodeActivity, tagged "presenter" and typed as
 * ValidateCodePresenter. The activity creates the presenter in providePresenter, and bind writes
 * the instance back into the activity's presenter field. getPresenterFields returns that field in
 * a one-item list.
 */
package app.check;

import app.galnerix.ValidateCodePresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.check.ValidateCodeActivity;

import java.util.ArrayList;
import java.util.List;

public class ValidateCodePresenterBinder extends PresenterBinder<ValidateCodeActivity> {

    @Override
    public List<PresenterField<ValidateCodeActivity>> getPresenterFields() {
        // One field is declared, hence the capacity of 1.
        List<PresenterField<ValidateCodeActivity>> list = new ArrayList<>(1);
        list.add(new ValidateCodePresenterField());
        return list;
    }

    public class ValidateCodePresenterField extends PresenterField<ValidateCodeActivity> {
        public ValidateCodePresenterField() {
            super("presenter", null, ValidateCodePresenter.class);
        }

        /**
         * Any presenter that is not a ValidateCodePresenter fails this cast.
         */
        @Override
        public void bind(ValidateCodeActivity target, MvpPresenter presenter) {
            target.presenter = (ValidateCodePresenter) presenter;
        }

        /**
         * Delegates construction to the activity instead of calling a constructor here.
         */
        @Override
        public MvpPresenter<?> providePresenter(ValidateCodeActivity target) {
            return target.providePresenter();
        }
    }
}
