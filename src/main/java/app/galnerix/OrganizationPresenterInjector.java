package app.galnerix;

import account.FeatureFlags;

import app.checkout.PaymentResultUseCase;

import app.resources2.ResourceManager;

import dagger.MembersInjector;

/**
 * Field injector for PaymentResultPresenter; each method sets one field directly.
 */
public final class OrganizationPresenterInjector implements MembersInjector<PaymentResultPresenter> {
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
