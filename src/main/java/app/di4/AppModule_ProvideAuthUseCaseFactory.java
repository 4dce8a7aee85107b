/*
 * Builds an AuthUseCase from six dependencies: user session, contacts, information and user
 * profile APIs, plus a duration tracker and an analytics tracker. Each one comes from its own
 * provider, and get resolves all six and forwards them to the static provideAuthUseCase, which
 * calls the module and rejects a null result. Construction, through the public constructor or
 * create, only stores the providers, so a missing binding surfaces on the first get. The trackers
 * come from the analytics and duration factories in the other package.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.ContactsApi;
import app.data2.InformationApi;
import app.data2.UserProfileApi;
import app.data2.UserSessionApi;
import auth.AuthUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies an AuthUseCase from the module's provideAuthUseCase, which takes six dependencies.
 */
public final class AppModule_ProvideAuthUseCaseFactory implements Provider<AuthUseCase> {
  private final AppModule module;

  /**
   * Provider of the UserSessionApi, passed first.
   */
  private final Provider<UserSessionApi> userSessionApiProvider;

  /**
   * Provider of the ContactsApi, passed second.
   */
  private final Provider<ContactsApi> contactsApiProvider;

  /**
   * Provider of the DurationTracker, passed third.
   */
  private final Provider<DurationTracker> durationTrackerProvider;

  /**
   * Provider of the InformationApi, passed fourth.
   */
  private final Provider<InformationApi> informationApiProvider;

  /**
   * Provider of the AnalyticsTracker, passed fifth.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Provider of the UserProfileApi, passed sixth and last.
   */
  private final Provider<UserProfileApi> userProfileApiProvider;

  public AppModule_ProvideAuthUseCaseFactory(AppModule module, Provider<UserSessionApi> userSessionApiProvider,
      Provider<ContactsApi> contactsApiProvider, Provider<DurationTracker> durationTrackerProvider,
      Provider<InformationApi> informationApiProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserProfileApi> userProfileApiProvider) {
    this.module = module;
    this.userSessionApiProvider = userSessionApiProvider;
    this.contactsApiProvider = contactsApiProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.informationApiProvider = informationApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userProfileApiProvider = userProfileApiProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and the module method.
   */
  public static AppModule_ProvideAuthUseCaseFactory create(AppModule module,
      Provider<UserSessionApi> userSessionApiProvider, Provider<ContactsApi> contactsApiProvider,
      Provider<DurationTracker> durationTrackerProvider, Provider<InformationApi> informationApiProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserProfileApi> userProfileApiProvider) {
    return new AppModule_ProvideAuthUseCaseFactory(module, userSessionApiProvider, contactsApiProvider, durationTrackerProvider, informationApiProvider, analyticsTrackerProvider, userProfileApiProvider);
  }

  /**
   * The order here differs from a natural grouping. The duration tracker comes third and the user
   * profile API last, matching the module method. Reordering the parameters silently misroutes
   * arguments of the same declared role.
   */
  public static AuthUseCase provideAuthUseCase(AppModule module, UserSessionApi userSessionApi,
      ContactsApi contactsApi, DurationTracker durationTracker, InformationApi informationApi,
      AnalyticsTracker analyticsTracker, UserProfileApi userProfileApi) {
    // Throws NullPointerException if provideAuthUseCase returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAuthUseCase(userSessionApi, contactsApi, durationTracker, informationApi, analyticsTracker, userProfileApi));
  }

  @Override
  public AuthUseCase get() {
    // The six providers are called left to right in parameter order before the module runs.
    return provideAuthUseCase(module, userSessionApiProvider.get(), contactsApiProvider.get(), durationTrackerProvider.get(), informationApiProvider.get(), analyticsTrackerProvider.get(), userProfileApiProvider.get());
  }
}
