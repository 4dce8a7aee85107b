package app.di4;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.data2.ContactsApi;
import app.data2.InformationApi;
import app.data2.UserProfileApi;
import app.data2.UserSessionApi;
import auth.AuthUseCase;
import im.a_2;
import mk.e_2;

/**
 * Supplies an AuthUseCase from the module's provideAuthUseCase, which takes six dependencies.
 */
public final class ManagerFactory implements a_2<AuthUseCase> {
  private final AppModule module;

  private final a_2<UserSessionApi> userSessionApiProvider;

  private final a_2<ContactsApi> contactsApiProvider;

  private final a_2<DurationTracker> durationTrackerProvider;

  private final a_2<InformationApi> informationApiProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<UserProfileApi> userProfileApiProvider;

  public ManagerFactory(AppModule module, a_2<UserSessionApi> userSessionApiProvider,
      a_2<ContactsApi> contactsApiProvider, a_2<DurationTracker> durationTrackerProvider,
      a_2<InformationApi> informationApiProvider, a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<UserProfileApi> userProfileApiProvider) {
    this.module = module;
    this.userSessionApiProvider = userSessionApiProvider;
    this.contactsApiProvider = contactsApiProvider;
    this.durationTrackerProvider = durationTrackerProvider;
    this.informationApiProvider = informationApiProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userProfileApiProvider = userProfileApiProvider;
  }

  public static ManagerFactory create(AppModule module,
      a_2<UserSessionApi> userSessionApiProvider, a_2<ContactsApi> contactsApiProvider,
      a_2<DurationTracker> durationTrackerProvider, a_2<InformationApi> informationApiProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<UserProfileApi> userProfileApiProvider) {
    return new ManagerFactory(module, userSessionApiProvider, contactsApiProvider, durationTrackerProvider, informationApiProvider, analyticsTrackerProvider, userProfileApiProvider);
  }

  /**
   * The order here differs from a natural grouping. The duration tracker comes third and the user
   * profile API last, matching the module method. Reordering the parameters silently misroutes
   * arguments of the same declared role.
   */
  public static AuthUseCase provideManager(AppModule module, UserSessionApi userSessionApi,
      ContactsApi contactsApi, DurationTracker durationTracker, InformationApi informationApi,
      AnalyticsTracker analyticsTracker, UserProfileApi userProfileApi) {
    return e_2.d(module.provideAuthUseCase(userSessionApi, contactsApi, durationTracker, informationApi, analyticsTracker, userProfileApi));
  }

  @Override
  public AuthUseCase get() {
    return provideManager(module, userSessionApiProvider.get(), contactsApiProvider.get(), durationTrackerProvider.get(), informationApiProvider.get(), analyticsTrackerProvider.get(), userProfileApiProvider.get());
  }
}
