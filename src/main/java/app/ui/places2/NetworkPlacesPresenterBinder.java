/*
 * Tells the MVP library how to create the presenter of NetworkPlacesActivity and inject it.
 * getPresenterFields returns a fresh one-element list describing the networkPlacesPresenter field.
 * That field object asks the activity itself to build the presenter, and later stores the
 * presenter into the field by casting it.
 */
package app.ui.places2;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.places.network.NetworkPlacesActivity;
import network.places.NetworkPlacesPresenter;

import java.util.ArrayList;
import java.util.List;

public class NetworkPlacesPresenterBinder extends PresenterBinder<NetworkPlacesActivity> {
    @Override
    public List<PresenterField<NetworkPlacesActivity>> getPresenterFields() {
        List<PresenterField<NetworkPlacesActivity>> fields = new ArrayList<>(1);
        fields.add(new NetworkPlacesPresenterField());
        return fields;
    }

    public class NetworkPlacesPresenterField extends PresenterField<NetworkPlacesActivity> {
        public NetworkPlacesPresenterField() {
            super("networkPlacesPresenter", null, NetworkPlacesPresenter.class);
        }

        @Override
        public void bind(NetworkPlacesActivity target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes a presenter of another
            // type.
            target.networkPlacesPresenter = (NetworkPlacesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NetworkPlacesActivity activity) {
            return activity.createPresenter();
        }
    }
}
