package app.di4;

import app.data2.UserProfileApi;
import app.profile.viewmodel.EditProfileInteractor;
import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая EditProfileInteractor из PaymentProfileModule. */
public final class GatewayFactory2 implements a_2<EditProfileInteractor> {
  
  /**
   * Keeps only the UserProfileApi provider; it is read when get() runs.
   */
  public GatewayFactory2(PaymentProfileModule module,
      a_2<UserProfileApi> userProfileApiProvider) {
    this.module = module;
    this.userProfileApiProvider = userProfileApiProvider;
  }
  
  public static GatewayFactory2 create(PaymentProfileModule module,
      a_2<UserProfileApi> userProfileApiProvider) {
    return new GatewayFactory2(module, userProfileApiProvider);
  }
  
  /**
   * Builds EditProfileInteractor through module.provideProfileUseCase despite this method's name,
   * passing it through e_2.d first.
   */
  public static EditProfileInteractor provideGateway(PaymentProfileModule module,
      app.data2.UserProfileApi userProfileApi) {
    return e_2.d(module.provideProfileUseCase(userProfileApi));
  }
  
  @Override
  public EditProfileInteractor get() {
    // Resolves UserProfileApi again on every call.
    return provideGateway(module, userProfileApiProvider.get());
  }
  
  private final PaymentProfileModule module;
  
  private final a_2<UserProfileApi> userProfileApiProvider;
}
