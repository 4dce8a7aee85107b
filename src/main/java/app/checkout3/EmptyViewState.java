/*
 * A view state over plain MvpView that adds no members of its own.
 */
package app.checkout3;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EmptyViewState extends MvpViewState<MvpView> implements MvpView {
}
