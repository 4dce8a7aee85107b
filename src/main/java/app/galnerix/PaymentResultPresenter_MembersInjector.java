/*
 * Fills a PaymentResultPresenter's feature flags, payment result use case and resource manager
 * after the presenter is built. Providers come from create or the constructor. injectMembers reads
 * each provider once per call and hands the value to a public static setter, which a caller can
 * also invoke alone. Each setter replaces the field's current value, so injecting twice leaves the
 * second round's values.
 */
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
    /**
     * Its FeatureFlags value ends up in the presenter's appConfigManager field.
     */
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<PaymentResultUseCase> paymentResultUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public PaymentResultPresenter_MembersInjector(Provider<FeatureFlags> appConfigManagerProvider, Provider<PaymentResultUseCase> paymentResultUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.paymentResultUseCaseProvider = paymentResultUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Returns the injector typed as MembersInjector, so callers see only injectMembers.
     */
    public static MembersInjector<PaymentResultPresenter> create(Provider<FeatureFlags> appConfigManagerProvider, Provider<PaymentResultUseCase> paymentResultUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new PaymentResultPresenter_MembersInjector(appConfigManagerProvider, paymentResultUseCaseProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(PaymentResultPresenter instance) {
        // The order is feature flags, use case, then resource manager, the same as the
        // constructor's parameters.
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectPaymentResultUseCase(instance, paymentResultUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

   /**
    * Stores the FeatureFlags as appConfigManager.
    */
   public static void injectAppConfigManager(PaymentResultPresenter paymentResultPresenter, FeatureFlags appConfigManager) {
       paymentResultPresenter.appConfigManager = appConfigManager;
   }

   /**
    * Stores the PaymentResultUseCase.
    */
   public static void injectPaymentResultUseCase(PaymentResultPresenter paymentResultPresenter, PaymentResultUseCase paymentResultUseCase) {
       paymentResultPresenter.paymentResultUseCase = paymentResultUseCase;
   }

   public static void injectResourceManager(PaymentResultPresenter paymentResultPresenter, ResourceManager resourceManager) {
      // This is a plain assignment with no check, so a null argument leaves resourceManager null.
      paymentResultPresenter.resourceManager = resourceManager;
   }
}
