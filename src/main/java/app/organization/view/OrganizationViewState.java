package app.organization.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * An empty view state of a plain MvpView; it adds no commands of its own.
 */
public class OrganizationViewState extends MvpViewState<MvpView> implements MvpView {

}
