/*
 * Backs the outdated-app screen: its only action parses a clicked link into a Uri and asks the
 * view to open it.
 */
package ru.evnovel.guestapp.presentation.presenter.start

import android.net.Uri
import com.arellomobile.mvp.InjectViewState
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.view.start.AppDeprecatedView

/**
 * Presenter объекта [AppDeprecatedView]
 */
@InjectViewState
class AppDeprecatedPresenter : BasePresenter<AppDeprecatedView>() {

    fun onLinkClicked(url: String) {
        viewState.openUrl(Uri.parse(url))
    }
}
