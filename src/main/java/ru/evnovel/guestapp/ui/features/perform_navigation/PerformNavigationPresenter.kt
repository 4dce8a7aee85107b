package ru.evnovel.guestapp.ui.features.perform_navigation

import app.styleable.BuildConfig
import com.redmadrobot.evnovel.model.app.ExternalAction
import mvp.BasePresenter
import app.rx2.subscribeObservableLogged
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkAction
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.ErrorWithRetryAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.App

class PerformNavigationPresenter(
				private val router: DeepLinkRouter,
				private var externalAction: ExternalAction?,
				private val deepLinkUseCase: DeepLinkUseCase
) : BasePresenter<PerformNavigationView>() {

	private fun performDeepLink() {
		safeSubscribe {
			// Every emitted action is routed, so one start can yield several error or navigation
			// steps.
			deepLinkUseCase.performStartNavigation(BuildConfig.X_BUILD, externalAction).subscribeObservableLogged {
				handleDeepLinkAction(it)
			}
		}
	}

	private fun handleDeepLinkAction(action: DeepLinkAction) {
		// Other DeepLinkAction kinds are silently ignored.
		when (action) {
			is ErrorWithRetryAction -> {
				viewState.showErrorWithRetry(action.error)
			}
			is NavigationAction -> {
				router.navigate(action)
			}
		}
	}

	fun onRetryClicked() {
		// Without an action, retry runs the start navigation again.
		val action = externalAction ?: return performDeepLink()
		safeSubscribe {
			deepLinkUseCase.retryStartNavigation(action).subscribeObservableLogged {
				handleDeepLinkAction(it)
			}
		}
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		// A link that starts the process goes through the launcher's start, which loads the information first.
		if (restoredProcess) App.relaunch(externalAction) else performDeepLink()
	}

	override fun onProcessRestored() = Unit

	override fun onDestroy() {
		super.onDestroy()
		// Releases the perform-navigation component built in the activity's onCreate, so the next launch
		// builds it fresh from its own action.
		AppComponentProvider.get().releasePerformNavigationComponent()
	}

}
