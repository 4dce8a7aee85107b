/*
 * Groups the steps of an agreements screen: asking the onboarding use case whether onboarding is
 * due, fetching information URLs, and marking agreements accepted through InformationApi.
 */
package ru.evnovel.guestapp.usecase.start

import com.redmadrobot.evnovel.model.app.InformationUrl
import milalia.usecase.RxDisposableHolder
import app.data2.InformationApi
import app.rx2.completableIoToMain
import app.rx2.singleIoToMain
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import logging.Logger

class SignAgreementsUseCase(
    private val onboardingUseCase: OnboardingUseCase,
    private val infoRepository: InformationApi
) : RxDisposableHolder() {
    companion object {
        private const val TAG = "SignAgreementsUseCase"
    }

    fun isNeedToShowOnboarding(): Boolean {
        return onboardingUseCase.isNeedToShowOnboarding()
    }

    fun loadUrls(): Single<List<InformationUrl>> {
        return infoRepository.getInformationUrls().singleIoToMain()
    }

    /**
     * Errors from markAgreementsAccepted are logged under TAG, then onErrorComplete turns them
     * into completion, so callers cannot tell a failed acceptance from a successful one.
     */
    fun signAgreements(): Completable {
        return infoRepository.markAgreementsAccepted()
            .doOnError { Logger.e(TAG).d(it) }
            .onErrorComplete()
            .completableIoToMain()
    }
}
