/*
 * Declares no view methods, so it only inherits MvpViewState's behaviour.
 */
package app.state;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EmptyViewState extends MvpViewState<MvpView> implements MvpView {
}
