package bindcard;

import app.bindcard.BindCardPresenter;
import app.payment.binding.BindCardUseCase;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of BindCardPresenter (bindCardUseCase, router).
 */
public final class BindCardPresenter_MembersInjector implements MembersInjector<BindCardPresenter> {
    private final Provider<BindCardUseCase> bindCardUseCaseProvider;
    private final Provider<ResourceManager> routerProvider;

    public BindCardPresenter_MembersInjector(Provider<BindCardUseCase> bindCardUseCaseProvider, Provider<ResourceManager> routerProvider) {
        this.bindCardUseCaseProvider = bindCardUseCaseProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<BindCardPresenter> create(Provider<BindCardUseCase> bindCardUseCaseProvider, Provider<ResourceManager> routerProvider) {
        return new BindCardPresenter_MembersInjector(bindCardUseCaseProvider, routerProvider);
    }

    @Override
    public void injectMembers(BindCardPresenter instance) {
        injectBindCardUseCase(instance, bindCardUseCaseProvider.get());
        injectRouter(instance, routerProvider.get());
    }

    public static void injectBindCardUseCase(BindCardPresenter instance, BindCardUseCase bindCardUseCase) {
        instance.bindCardUseCase = bindCardUseCase;
    }

    public static void injectRouter(BindCardPresenter instance, ResourceManager router) {
        instance.router = router;
    }
}
