package app.di4;

import app.data2.UserProfileApi;
import app.profile.viewmodel.EditProfileInteractor;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая EditProfileInteractor из PaymentProfileModule. */
public final class GatewayFactory2 implements Provider<EditProfileInteractor> {
  
  /**
   * Keeps only the UserProfileApi provider; it is read when get() runs.
   */
  public GatewayFactory2(PaymentProfileModule module,
      Provider<UserProfileApi> userProfileApiProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
  }
  
  public static GatewayFactory2 create(PaymentProfileModule module,
      Provider<UserProfileApi> userProfileApiProvider) {
    return new GatewayFactory2(module, userProfileApiProvider);
  }
  
  /**
   * Builds EditProfileInteractor through module.provideProfileUseCase despite this method's name,
   * passing it through Preconditions.checkNotNullFromProvides first.
   */
  public static EditProfileInteractor provideGateway(PaymentProfileModule module,
      app.data2.UserProfileApi userProfileApi) {
    return Preconditions.checkNotNullFromProvides(module.provideProfileUseCase(userProfileApi));
  }
  
  @Override
  public EditProfileInteractor get() {
    // Resolves UserProfileApi again on every call.
    return provideGateway(module, userProfileApiProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  private final Provider<UserProfileApi> userProfileApiProvider;
}
