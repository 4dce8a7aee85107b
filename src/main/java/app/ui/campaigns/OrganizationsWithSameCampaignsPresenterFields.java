/*
 * Tells the MVP binder how to supply and attach the presenter of
 * OrganizationsWithSameCampaignsActivity. getPresenterFields returns one binding for the
 * activity's presenter field. The binding gets the presenter from the activity's providePresenter
 * method, so the activity decides how it is built. bind then casts the result to
 * OrganizationsWithSameCampaignsPresenter and assigns it.
 */
package app.ui.campaigns;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.evnovel.ui.activity.campaigns.OrganizationsWithSameCampaignsActivity;

import java.util.ArrayList;
import java.util.List;

import app.referral2.OrganizationsWithSameCampaignsPresenter;

public class OrganizationsWithSameCampaignsPresenterFields extends PresenterBinder<OrganizationsWithSameCampaignsActivity> {

  @Override
  public List<PresenterField<OrganizationsWithSameCampaignsActivity>> getPresenterFields() {
    ArrayList<PresenterField<OrganizationsWithSameCampaignsActivity>> arrayList = new ArrayList<>(1);
    arrayList.add(new OrganizationsWithSameCampaignsPresenterBinding());
    return arrayList;
}
  

  public class OrganizationsWithSameCampaignsPresenterBinding extends PresenterField<OrganizationsWithSameCampaignsActivity> {
    public OrganizationsWithSameCampaignsPresenterBinding() {
      // The field name passed here is the one bind writes, and the class is the type bind casts
      // to.
      super("presenter", null, OrganizationsWithSameCampaignsPresenter.class);
    }


    @Override
    public void bind(OrganizationsWithSameCampaignsActivity organizationsWithSameCampaignsActivity, MvpPresenter arelloPresenter) {
      // This cast throws ClassCastException unless the activity's providePresenter returned an
      // OrganizationsWithSameCampaignsPresenter.
      organizationsWithSameCampaignsActivity.presenter = (OrganizationsWithSameCampaignsPresenter) arelloPresenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OrganizationsWithSameCampaignsActivity organizationsWithSameCampaignsActivity) {
      // Construction is handed to the activity, and whatever it returns is used unchanged.
      return organizationsWithSameCampaignsActivity.providePresenter();
    }

  }
}
