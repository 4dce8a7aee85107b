/*
 * Registers the BindCardOfferPresenter of LinkCardHintActivity with Moxy through one presenter
 * field tagged "presenter". The activity's providePresenter builds the instance, and bind assigns
 * it to the activity's presenter field. getPresenterFields hands Moxy that field in a one-item
 * list.
 */
package app.check;

import app.galnerix.BindCardOfferPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.check.LinkCardHintActivity;

import java.util.ArrayList;
import java.util.List;

public class LinkCardHintPresenterBinder extends PresenterBinder<LinkCardHintActivity> {

    @Override
    public List<PresenterField<LinkCardHintActivity>> getPresenterFields() {
        // Sized for the one field this binder declares.
        List<PresenterField<LinkCardHintActivity>> list = new ArrayList<>(1);
        list.add(new LinkCardHintPresenterField());
        return list;
    }


    public class LinkCardHintPresenterField
            extends PresenterField<LinkCardHintActivity> {

        public LinkCardHintPresenterField() {
            super("presenter", null,
                    BindCardOfferPresenter.class);
        }

        /**
         * The cast fails with ClassCastException unless the presenter is a BindCardOfferPresenter.
         */
        @Override
        public void bind(LinkCardHintActivity target, MvpPresenter presenter) {
            target.presenter = (BindCardOfferPresenter) presenter;
        }

        /**
         * Construction is delegated to the activity, so any arguments the presenter needs come
         * from there.
         */
        @Override
        public MvpPresenter<?> providePresenter(LinkCardHintActivity target) {
            return target.providePresenter();
        }
    }
}
