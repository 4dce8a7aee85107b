/*
 * Tells the MVP binder how to supply and attach the presenter of CampaignsListActivity. The single
 * binding gets the presenter from the activity's own providePresenter method. bind then casts it
 * to CampaignListPresenter and writes it into the activity's presenter field.
 */
package app.ui.campaigns;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity;

import java.util.ArrayList;
import java.util.List;

import app.referral2.CampaignListPresenter;

public class CampaignsListPresenterFields extends PresenterBinder<CampaignsListActivity> {

  @Override
  public List<PresenterField<CampaignsListActivity>> getPresenterFields() {
    ArrayList<PresenterField<CampaignsListActivity>> arrayList = new ArrayList<>(1);
    arrayList.add(new CampaignsListPresenterBinding());
    // The list holds exactly one binding, because the activity has one presenter field.
    return arrayList;
}
  

  public class CampaignsListPresenterBinding extends PresenterField<CampaignsListActivity> {
    public CampaignsListPresenterBinding() {
      // The name matches the presenter field, and the class matches the cast done in bind.
      super("presenter", null, CampaignListPresenter.class);
    }


    @Override
    public void bind(CampaignsListActivity campaignsListActivity, MvpPresenter arelloPresenter) {
      // Any presenter that is not a CampaignListPresenter makes this cast throw
      // ClassCastException.
      campaignsListActivity.presenter = (CampaignListPresenter) arelloPresenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CampaignsListActivity campaignsListActivity) {
      // The presenter comes from the activity's providePresenter method.
      return campaignsListActivity.providePresenter();
    }
  }
}
