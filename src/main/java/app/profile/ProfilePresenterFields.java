/*
 * Tells the MVP binder how to create and attach the presenter of a ProfileMainFragment. The only
 * binding in the returned list targets the profilePresenter field. Its presenter comes from a
 * no-argument ProfileMainPresenter2 constructor, and bind casts the presenter and stores it in the
 * fragment.
 */
package app.profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import profile.ProfileMainPresenter2;

public class ProfilePresenterFields extends PresenterBinder<ProfileMainFragment> {

  @Override
  public List<PresenterField<ProfileMainFragment>> getPresenterFields() {
    ArrayList<PresenterField<ProfileMainFragment>> arrayList = new ArrayList<>(1);
    arrayList.add(new ProfilePresenterBinding());
    return arrayList;
}
  

  public class ProfilePresenterBinding extends PresenterField<ProfileMainFragment> {
    public ProfilePresenterBinding() {
      // The name matches the profilePresenter field that bind assigns.
      super("profilePresenter", null, ProfileMainPresenter2.class);
    }


    @Override
    public void bind(ProfileMainFragment profileMainFragment, MvpPresenter arelloPresenter) {
      // A presenter of any other type makes this cast throw ClassCastException.
      profileMainFragment.profilePresenter = (ProfileMainPresenter2) arelloPresenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ProfileMainFragment profileMainFragment) {
      return new ProfileMainPresenter2();
    }
  }
}
