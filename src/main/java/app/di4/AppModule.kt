/*
 * Builds the authentication and country-code objects by plain constructor calls. Each dependency
 * comes in as a parameter, and the only state held is the Android Context given at construction.
 * Some outputs match other methods' inputs: the data manager's type feeds the country repository,
 * whose CountryApi feeds the presenter. The types returned by provideUserSessionApi and
 * provideContactsApi are among those AuthUseCase takes. Nothing is cached, so each call makes a
 * new instance.
 */
package app.di4

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import account.UserSession
import app.data.AuthRepository
import app.data.CountryCodeRepository
import app.data.ReCaptchaRepository
import app.data2.ContactsApi
import app.data2.CountryApi
import app.data2.InformationApi
import app.data2.UserProfileApi
import app.data2.UserSessionApi
import auth.AuthUseCase
import auth.AuthValidationUseCase as AuthStateValidationUseCase
import auth.CountryCodePresenter
import com.redmadrobot.plazius.model.app.CountryCodesDataManager
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.GsonFactory
import ru.evnovel.guestapp.auth.EnterNameUseCase
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase

/**
 * The Context is the module's only state; provideCountryCodesDataManager and provideContactsApi
 * pass it on, and no other method reads it.
 */
class AppModule(
    private val context: Context
) {

    fun provideUserSessionApi(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        analytics: AnalyticsTracker,
        authHolder: UserSession
    ): UserSessionApi {
        // AuthRepository is returned under the UserSessionApi interface, so callers of this method
        // see only that interface.
        return AuthRepository(api, persistentStorage, analytics, authHolder)
    }

    /**
     * The return value is auth.AuthValidationUseCase; it takes no dependencies.
     */
    fun provideAuthStateValidationUseCase(): AuthStateValidationUseCase {
        return AuthStateValidationUseCase()
    }

    /**
     * Returns the ru.evnovel.guestapp.usecase.auth type, not the auth one from
     * provideAuthStateValidationUseCase; the import alias is what lets both same-named classes
     * appear in this file.
     */
    fun provideAuthValidationUseCase(infoRepository: InformationApi): AuthValidationUseCase {
        return AuthValidationUseCase(infoRepository)
    }

    /**
     * The ContactsApi argument is the one created by provideContactsApi below; the
     * parameter name follows that type.
     */
    fun provideAuthUseCase(
        authRepository: UserSessionApi,
        reCaptchaRepository: ContactsApi,
        eventDurationTracker: DurationTracker,
        infoRepository: InformationApi,
        analytics: AnalyticsTracker,
        profileRepository: UserProfileApi
    ): AuthUseCase {
        return AuthUseCase(
            authRepository,
            reCaptchaRepository,
            eventDurationTracker,
            infoRepository,
            analytics,
            profileRepository
        )
    }

    fun provideCountryCodesDataManager(gsonFactory: GsonFactory): CountryCodesDataManager {
        // createProperties() is called anew on every call of this method, and its result goes to
        // the manager beside the module's Context.
        return CountryCodesDataManager(
            context,
            gsonFactory.createProperties()
        )
    }

    fun provideCountryCodesRepository(countryCodesStorage: CountryCodesDataManager): CountryApi {
        return CountryCodeRepository(countryCodesStorage)
    }

    fun provideCountryCodePresenter(countryCodesRepository: CountryApi): CountryCodePresenter {
        return CountryCodePresenter(countryCodesRepository)
    }

    fun provideEnterNameUseCase(profileRepository: UserProfileApi): EnterNameUseCase {
        return EnterNameUseCase(
            profileRepository
        )
    }

    fun provideContactsApi(): ContactsApi {
        return ReCaptchaRepository(context)
    }

}
