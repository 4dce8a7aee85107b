package rootview;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * The view state of the root screen (RootViewStateSupplier): its view declares no commands, so there is nothing to
 * record or replay.
 */
public class RootViewState extends MvpViewState<MvpView> {
}
