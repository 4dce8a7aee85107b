/*
 * Adds no commands, so it relays and queues nothing for its MvpView.
 */
package app.orderpayment.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EmptyViewState extends MvpViewState<MvpView> implements MvpView {
}
