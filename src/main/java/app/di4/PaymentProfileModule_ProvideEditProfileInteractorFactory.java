/*
 * Wraps PaymentProfileModule.provideEditProfileInteractor as a Provider of EditProfileInteractor.
 * The factory holds the module and a UserProfileApi provider. get() resolves that provider and
 * delegates to the static method, which calls the module and null-checks the result.
 */
package app.di4;

import app.data2.UserProfileApi;
import app.profile.viewmodel.EditProfileInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая EditProfileInteractor из PaymentProfileModule. */
public final class PaymentProfileModule_ProvideEditProfileInteractorFactory implements Provider<EditProfileInteractor> {
  
  /**
   * Keeps only the UserProfileApi provider; it is read when get() runs.
   */
  public PaymentProfileModule_ProvideEditProfileInteractorFactory(PaymentProfileModule module,
      Provider<UserProfileApi> userProfileApiProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
  }
  
  /**
   * Equivalent to calling the constructor; nothing is resolved here.
   */
  public static PaymentProfileModule_ProvideEditProfileInteractorFactory create(PaymentProfileModule module,
      Provider<UserProfileApi> userProfileApiProvider) {
    return new PaymentProfileModule_ProvideEditProfileInteractorFactory(module, userProfileApiProvider);
  }
  
  /**
   * Builds EditProfileInteractor through module.provideEditProfileInteractor,
   * passing it through Preconditions.checkNotNullFromProvides first.
   */
  public static EditProfileInteractor provideEditProfileInteractor(PaymentProfileModule module,
      app.data2.UserProfileApi userProfileApi) {
    // A null from the module raises NullPointerException in checkNotNullFromProvides instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(module.provideEditProfileInteractor(userProfileApi));
  }
  
  @Override
  public EditProfileInteractor get() {
    // Resolves UserProfileApi again on every call.
    return provideEditProfileInteractor(module, userProfileApiProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  /**
   * Read once per get(); whatever scoping the UserProfileApi has comes from this provider, not
   * from the factory.
   */
  private final Provider<UserProfileApi> userProfileApiProvider;
}
