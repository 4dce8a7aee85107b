/*
 * Tells the MVP binder how to supply and attach the presenter of CampaignInfoActivity. The list
 * has one binding, for the activity's presenter field. The binding does not build the presenter
 * itself; it asks the activity. bind then casts the result to ReferralCampaignPresenter and stores
 * it in the activity.
 */
package app.ui.campaigns;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;

import java.util.ArrayList;
import java.util.List;

import app.referral2.ReferralCampaignPresenter;

public class CampaignInfoPresenterFields extends PresenterBinder<CampaignInfoActivity> {

  @Override
  public List<PresenterField<CampaignInfoActivity>> getPresenterFields() {
    ArrayList<PresenterField<CampaignInfoActivity>> arrayList = new ArrayList<>(1);
    arrayList.add(new CampaignInfoPresenterBinding());
    return arrayList;
}
  

  public class CampaignInfoPresenterBinding extends PresenterField<CampaignInfoActivity> {
    public CampaignInfoPresenterBinding() {
      // The field name passed here matches the presenter field assigned in bind.
      super("presenter", null, ReferralCampaignPresenter.class);
    }


    @Override
    public void bind(CampaignInfoActivity campaignInfoActivity, MvpPresenter arelloPresenter) {
      // The activity's providePresenter must return a ReferralCampaignPresenter, or this cast
      // throws ClassCastException.
      campaignInfoActivity.presenter = (ReferralCampaignPresenter) arelloPresenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CampaignInfoActivity campaignInfoActivity) {
      // The activity itself provides the presenter, so the activity controls how it is constructed.
      return campaignInfoActivity.providePresenter();
    }

  }

}
