/*
 * Tells the MVP binder how to create and attach the presenter of an OrganizationProfileScreen.
 * getPresenterFields returns a one-element list holding a binding for the screen's presenter
 * field. The binding builds an AvatarPresenter, and bind stores it in that field after a cast.
 */
package app.profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import profile.AvatarPresenter;

public class OrganizationProfilePresenterFields extends PresenterBinder<OrganizationProfileScreen> {

  @Override
  public List<PresenterField<OrganizationProfileScreen>> getPresenterFields() {
    // Capacity 1 matches the single binding added.
    ArrayList<PresenterField<OrganizationProfileScreen>> arrayList = new ArrayList<>(1);
    arrayList.add(new OrganizationProfilePresenterBinding());
    return arrayList;
}
  

  public class OrganizationProfilePresenterBinding extends PresenterField<OrganizationProfileScreen> {
    public OrganizationProfilePresenterBinding() {
      // The name matches the field that bind writes, and the class matches what providePresenter
      // returns.
      super("presenter", null, AvatarPresenter.class);
    }


    @Override
    public void bind(OrganizationProfileScreen organizationProfileScreen, MvpPresenter arelloPresenter) {
      // If the presenter passed in is not an AvatarPresenter, the cast throws ClassCastException.
      organizationProfileScreen.presenter = (AvatarPresenter) arelloPresenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OrganizationProfileScreen organizationProfileScreen) {
      // Built with no arguments and no input from the screen.
      return new AvatarPresenter();
    }

  }
}
