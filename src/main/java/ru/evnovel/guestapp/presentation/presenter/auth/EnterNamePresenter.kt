/*
 * Handles the name-entry step of the auth flow. A non-blank name is saved through EnterNameUseCase
 * with loading and error feedback, while a blank one is skipped. Both the save path and the skip
 * path then send the start router on to perform the pending external action. As the text changes,
 * the presenter switches the button between next and skip.
 */
package ru.evnovel.guestapp.presentation.presenter.auth

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.ExternalAction
import app.di.AppComponentProvider
import javax.inject.Inject
import mvp.BasePresenter
import app.resources2.ResourceManager
import ru.evnovel.guestapp.auth.EnterNameUseCase
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.view.auth.EnterNameView
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.evnovel.guestapp.utils.getErrorMessage
import app.rx2.completableIoToMain

/**
 * externalAction may be null, and it is passed unchanged to SwitchToPerformAction on both the save
 * path and the skip path.
 */
class EnterNamePresenter(private val externalAction: ExternalAction?) :
    BasePresenter<EnterNameView>() {

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var enterNameUseCase: EnterNameUseCase

    @Inject
    internal lateinit var startRouter: StartRouter

    /**
     * Injection runs in the constructor, so every lateinit dependency is set before any handler
     * can be called.
     */
    init {
        AppComponentProvider
            .get()
            .getAuthComponent()
            .inject(this)
    }

    fun onButtonClicked(value: String) {
        // A value made only of whitespace counts as blank, so it skips saving and goes straight to
        // navigation.
        if (!value.isBlank()) {
            safeSubscribe {
                // Navigation happens only after the save completes. On failure the view shows a
                // message and no navigation occurs.
                enterNameUseCase.changeName(value)
                    .completableIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doOnComplete { viewState.showContent() }
                    .subscribe(
                        { startRouter.navigate(StartNavigationAction.SwitchToPerformAction(externalAction)) },
                        { viewState.showError(it.getErrorMessage(resourceManager, crashReporter, TAG)) }
                    )
            }
        } else {
            startRouter.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
        }
    }

    /**
     * Uses the same blank test as onButtonClicked, so the button label matches what a click will
     * do: next saves the name, and skip only navigates.
     */
    fun onTextChange(value: String) {
        if (!value.isBlank()) {
            viewState.setButtonToNext()
        } else {
            viewState.setButtonToSkip()
        }
    }

    companion object {
        private const val TAG = "EnterNamePresenter"
    }
}
