/*
 * Binds an AboutSecurityPresenter to LinkCardSecurityHintActivity for Moxy. The single field,
 * tagged "presenter", tells the framework which class to expect. providePresenter creates the
 * instance directly instead of asking the activity, and bind stores it in the activity's presenter
 * field.
 */
package app.check;

import app.galnerix.AboutSecurityPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.check.LinkCardSecurityHintActivity;

import java.util.ArrayList;
import java.util.List;

public class LinkCardSecurityHintPresenterBinder extends PresenterBinder<LinkCardSecurityHintActivity> {

    @Override
    public List<PresenterField<LinkCardSecurityHintActivity>> getPresenterFields() {
        // A capacity of 1 matches the single field below.
        List<PresenterField<LinkCardSecurityHintActivity>> list = new ArrayList<>(1);
        list.add(new LinkCardSecurityHintPresenterField());
        return list;
    }


    public class LinkCardSecurityHintPresenterField
            extends PresenterField<LinkCardSecurityHintActivity> {

        public LinkCardSecurityHintPresenterField() {
            super("presenter", null,
                    AboutSecurityPresenter.class);
        }

        /**
         * The incoming presenter is cast, so binding any other presenter class throws at runtime.
         */
        @Override
        public void bind(LinkCardSecurityHintActivity target, MvpPresenter presenter) {
            target.presenter = (AboutSecurityPresenter) presenter;
        }

        /**
         * The activity is not consulted; each call returns a freshly constructed presenter with no
         * arguments.
         */
        @Override
        public MvpPresenter<?> providePresenter(LinkCardSecurityHintActivity target) {
            return new AboutSecurityPresenter();
        }
    }
}
