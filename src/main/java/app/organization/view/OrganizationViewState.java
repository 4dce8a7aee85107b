package app.organization.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * An empty view state typed on Object; it adds no commands of its own.
 */
public class OrganizationViewState extends MvpViewState<Object> implements MvpView {

}
