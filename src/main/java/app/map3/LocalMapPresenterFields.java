/*
 * Tells Moxy how to supply and attach the map presenter of a BaseMapFragment2. The binder lists
 * one field descriptor that creates a MapPresenter and, once Moxy hands a presenter back, stores
 * it in the fragment's localMapPresenter field.
 */
package app.map3;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import presentation.map.MapPresenter;

import java.util.ArrayList;
import java.util.List;

public class LocalMapPresenterFields extends PresenterBinder<BaseMapFragment2> {
    @Override
    public List<PresenterField<BaseMapFragment2>> getPresenterFields() {
        // Capacity 1 matches the single field added below.
        List<PresenterField<BaseMapFragment2>> presenters = new ArrayList<>(1);
        presenters.add(new LocalMapPresenterField());
        return presenters;
    }

    public class LocalMapPresenterField extends PresenterField<BaseMapFragment2> {
        public LocalMapPresenterField() {
            super("localMapPresenter", null, MapPresenter.class);
        }

        @Override
        public void bind(BaseMapFragment2 delegated, MvpPresenter presenter) {
            // The cast throws ClassCastException unless the presenter given is a MapPresenter.
            delegated.localMapPresenter = (MapPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseMapFragment2 delegated) {
            // A new MapPresenter is built with no arguments and takes nothing from the fragment.
            return new MapPresenter();
        }
    }
}
