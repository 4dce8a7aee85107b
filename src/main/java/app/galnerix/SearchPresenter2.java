/*
 * Stateless provider with no fields: every getViewState call constructs its own
 * ValidateCodeViewState, so no instance is shared between callers.
 */
package app.galnerix;

import app.orderpayment.view.ValidateCodeViewState;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Gives the MVP framework a new ValidateCodeViewState.
 */
public class SearchPresenter2 extends ViewStateProvider {

   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new ValidateCodeViewState();
   }
}
