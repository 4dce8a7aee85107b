package rpk;

import app.payment3.PaymentCodeProvider;
import app.resources2.ResourceManager;
import app.talvovio.PayRpkPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of PayRpkPresenter (generateRpkUseCase, repository).
 */
public final class PayRpkPresenter_MembersInjector implements MembersInjector<PayRpkPresenter> {
    private final Provider<PaymentCodeProvider> generateRpkUseCaseProvider;
    private final Provider<ResourceManager> repositoryProvider;

    public PayRpkPresenter_MembersInjector(Provider<PaymentCodeProvider> generateRpkUseCaseProvider, Provider<ResourceManager> repositoryProvider) {
        this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<PayRpkPresenter> create(Provider<PaymentCodeProvider> generateRpkUseCaseProvider, Provider<ResourceManager> repositoryProvider) {
        return new PayRpkPresenter_MembersInjector(generateRpkUseCaseProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(PayRpkPresenter instance) {
        injectPaymentCodeProvider(instance, generateRpkUseCaseProvider.get());
        injectResourceManager(instance, repositoryProvider.get());
    }

    public static void injectPaymentCodeProvider(PayRpkPresenter instance, PaymentCodeProvider generateRpkUseCase) {
        instance.generateRpkUseCase = generateRpkUseCase;
    }

    public static void injectResourceManager(PayRpkPresenter instance, ResourceManager repository) {
        instance.repository = repository;
    }
}
