package app.screen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * ViewState без собственных команд: методы вьюхи здесь не реализуются.
 */
public class NoOpWalletsViewState extends MvpViewState<MvpView> implements MvpView {
}
