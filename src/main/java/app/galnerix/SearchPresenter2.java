package app.galnerix;

import app.orderpayment.view.CardLinkStepViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Gives the MVP framework a new CardLinkStepViewState.
 */
public class SearchPresenter2 extends ViewStateProvider {

   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      // A new instance on every call; nothing is reused.
      return new CardLinkStepViewState();
   }
}
