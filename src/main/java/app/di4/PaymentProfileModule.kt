/*
 * Builds the repositories, interactors and view model for the profile and payment screens.
 * provideProfileRepository yields the UserProfileApi used by both interactors and the view model.
 * providePaymentMethodsApi yields the PaymentMethodsApi used by the card binding use case, the
 * payment methods use case and the view model. providePromocodeRepository supplies the third
 * repository for provideProfileViewModel, so all three repository providers are called before it.
 * The module holds no state and builds a new instance per call.
 */
package app.di4

import account.UserSession
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.data.PaymentMethodRepository
import app.data.UserRepository
import app.data2.PaymentMethodsApi
import app.data2.UserProfileApi
import app.payment.binding.BindCardUseCase
import feedback2.ProfileInteractor
import app.profile.viewmodel.EditProfileInteractor
import app.profile.viewmodel.PaymentMethodsUseCase
import app.profile.viewmodel.ProfileViewModel
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.plazius.network.UploadApiHolder
import ru.evnovel.guestapp.business_logic.promocode.PromocodeCampaignsDataRepository
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository

class PaymentProfileModule {

    /**
     * Arguments go in by position, so this list must follow the order of BindCardUseCase's
     * constructor parameters.
     */
    fun provideBindCardUseCase(
        paymentSourceRepository: PaymentMethodsApi,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker,
        eventDurationTracker: DurationTracker,
        crashReporter: CrashReporter,
    ): BindCardUseCase {
        return BindCardUseCase(
            paymentSourceRepository,
            resourceManager,
            analytics,
            eventDurationTracker,
            crashReporter
        )
    }

    /**
     * ProfileInteractor, from the feedback2 package, takes the same UserProfileApi type as
     * provideEditProfileInteractor, plus analytics.
     */
    fun provideProfileInteractor(
        profileRepository: UserProfileApi,
        analytics: AnalyticsTracker,
    ): ProfileInteractor {
        return ProfileInteractor(
            profileRepository = profileRepository,
            analytics = analytics,
        )
    }

    /**
     * PaymentMethodsUseCase gets nothing but the payment methods API.
     */
    fun providePaymentMethodsUseCase(
        paymentSourceRepository: PaymentMethodsApi,
    ): PaymentMethodsUseCase {
        return PaymentMethodsUseCase(
            paymentSourceRepository = paymentSourceRepository,
        )
    }

    fun providePaymentMethodsApi(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
        resourceManager: ResourceManager,
    ): PaymentMethodsApi {
        // Unlike the promocode repository, this one also receives persistent storage and string
        // resources. The storage is passed under the name storage.
        return PaymentMethodRepository(
            api = api,
            storage = persistentStorage,
            authHolder = authHolder,
            resourceManager = resourceManager,
        )
    }

    fun provideEditProfileInteractor(
        profileRepository: UserProfileApi,
    ): EditProfileInteractor {
        return EditProfileInteractor(
            profileRepository = profileRepository,
        )
    }

    /**
     * This builds ProfileViewModel, which combines profile, payment method and
     * promocode repositories.
     */
    fun provideProfileViewModel(
        profileRepository: UserProfileApi,
        resourceManager: ResourceManager,
        paymentSourceRepository: PaymentMethodsApi,
        promocodeCampaignsRepository: PromocodeCampaignsRepository,
        analytics: AnalyticsTracker
    ): ProfileViewModel {
        return ProfileViewModel(
            profileRepository = profileRepository,
            resourceManager = resourceManager,
            paymentSourceRepository = paymentSourceRepository,
            promocodeCampaignsRepository = promocodeCampaignsRepository,
            analytics = analytics,
        )
    }

    /**
     * Returns UserRepository as UserProfileApi. Besides the main API it takes the UploadApiHolder,
     * and no other provider in this module needs the upload API.
     */
    fun provideProfileRepository(
        api: ApiHolder<Api>,
        uploadApi: UploadApiHolder<UploadApi>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
        resourceManager: ResourceManager
    ): UserProfileApi {
        return UserRepository(
            api = api,
            uploadApi = uploadApi,
            storage = persistentStorage,
            authHolder = authHolder,
            resourceManager = resourceManager
        )
    }

    /**
     * Needs only the API and the session, with no storage.
     */
    fun providePromocodeRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): PromocodeCampaignsRepository {
        return PromocodeCampaignsDataRepository(
            api = api,
            authHolder = authHolder,
        )
    }
}
