/*
 * Tells the MVP library how to create the FeedMainPresenter of MainFeedFragment and inject it into
 * the fragment's presenter field, through a single PresenterField.
 */
package mainfeed;

import app.screen.presenter.FeedMainPresenter;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import java.util.ArrayList;
import java.util.List;

public class MainFeedPresenterBinder extends PresenterBinder<MainFeedFragment> {
    @Override
    public List<PresenterField<MainFeedFragment>> getPresenterFields() {
        // A new single-entry list is built on each call.
        List<PresenterField<MainFeedFragment>> fields = new ArrayList<>(1);
        fields.add(new MainFeedPresenterField());
        return fields;
    }

    public class MainFeedPresenterField extends PresenterField<MainFeedFragment> {
        public MainFeedPresenterField() {
            super("presenter", null, FeedMainPresenter.class);
        }

        @Override
        public void bind(MainFeedFragment target, MvpPresenter presenter) {
            target.presenter = (FeedMainPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainFeedFragment delegate) {
            // Creates the presenter directly with its no-argument constructor; the fragment
            // argument is not used here.
            return new FeedMainPresenter();
        }
    }
}
