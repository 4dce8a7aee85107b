package app.galnerix;

import account.FeatureFlags;

import app.checkout.PaymentResultUseCase;

import app.resources2.ResourceManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for PaymentResultPresenter; each method sets one field directly.
 */
public final class PaymentResultPresenter_MembersInjector implements MembersInjector<PaymentResultPresenter> {
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<PaymentResultUseCase> paymentResultUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public PaymentResultPresenter_MembersInjector(Provider<FeatureFlags> appConfigManagerProvider, Provider<PaymentResultUseCase> paymentResultUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.paymentResultUseCaseProvider = paymentResultUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<PaymentResultPresenter> create(Provider<FeatureFlags> appConfigManagerProvider, Provider<PaymentResultUseCase> paymentResultUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new PaymentResultPresenter_MembersInjector(appConfigManagerProvider, paymentResultUseCaseProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(PaymentResultPresenter instance) {
        injectInteractor(instance, appConfigManagerProvider.get());
        injectRouter(instance, paymentResultUseCaseProvider.get());
        injectRepository(instance, resourceManagerProvider.get());
    }

   /**
    * The method name aside, this stores the FeatureFlags as appConfigManager.
    */
   public static void injectInteractor(PaymentResultPresenter paymentResultPresenter, FeatureFlags appConfigManager) {
       paymentResultPresenter.appConfigManager = appConfigManager;
   }

   /**
    * The method name aside, this stores the PaymentResultUseCase.
    */
   public static void injectRouter(PaymentResultPresenter paymentResultPresenter, PaymentResultUseCase paymentResultUseCase) {
       paymentResultPresenter.paymentResultUseCase = paymentResultUseCase;
   }

   public static void injectRepository(PaymentResultPresenter paymentResultPresenter, ResourceManager resourceManager) {
      paymentResultPresenter.resourceManager = resourceManager;
   }
}
