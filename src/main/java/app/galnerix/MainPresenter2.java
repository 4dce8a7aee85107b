package app.galnerix;

import app.orderpayment.view.ProgressViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Gives the MVP framework a new ProgressViewState on every call.
 */
public class MainPresenter2 extends ViewStateProvider {

   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      // A fresh instance each time, so no state is shared between presenters.
      return new ProgressViewState();
   }
}
