/*
 * Gives a PayRpkPresenter from app.talvovio its payment code provider and resource manager. create
 * stores both Providers; injectMembers reads them in turn and writes the values into the
 * presenter's fields through two static setters.
 */
package rpk;

import app.payment3.PaymentCodeProvider;
import app.resources2.ResourceManager;
import app.talvovio.PayRpkPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of PayRpkPresenter (generateRpkUseCase, resourceManager).
 */
public final class PayRpkPresenter_MembersInjector implements MembersInjector<PayRpkPresenter> {
    /**
     * The Provider is named generateRpkUseCase and carries a PaymentCodeProvider, matching the
     * presenter field it fills.
     */
    private final Provider<PaymentCodeProvider> generateRpkUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    public PayRpkPresenter_MembersInjector(Provider<PaymentCodeProvider> generateRpkUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MembersInjector<PayRpkPresenter> create(Provider<PaymentCodeProvider> generateRpkUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new PayRpkPresenter_MembersInjector(generateRpkUseCaseProvider, resourceManagerProvider);
    }

    @Override
    public void injectMembers(PayRpkPresenter instance) {
        injectPaymentCodeProvider(instance, generateRpkUseCaseProvider.get());
        injectResourceManager(instance, resourceManagerProvider.get());
    }

    /**
     * The setter is named after the type, injectPaymentCodeProvider, yet writes the field
     * generateRpkUseCase; injectMembers calls it by that name.
     */
    public static void injectPaymentCodeProvider(PayRpkPresenter instance, PaymentCodeProvider generateRpkUseCase) {
        instance.generateRpkUseCase = generateRpkUseCase;
    }

    /**
     * A cross-package write, so the presenter's resourceManager must be public.
     */
    public static void injectResourceManager(PayRpkPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
