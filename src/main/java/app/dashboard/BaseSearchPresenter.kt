/*
 * Abstract base for search presenters that fixes the view type to plain MvpView.
 */
package app.dashboard

import com.arellomobile.mvp.MvpView
import mvp.BasePresenter

abstract class BaseSearchPresenter : BasePresenter<MvpView>()
