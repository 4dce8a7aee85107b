/*
 * Builds a RefreshPushUseCase through PushModule.provideRefreshPushUseCase. The factory holds the
 * module and providers for a PushRepository, a UserSession and a PushHandler. get() resolves all
 * three and delegates to the static provideRefreshPushUseCase. That method makes the module call
 * and returns its result after ProviderUtils.requireNonNullObject.
 */
package app.di4;

import account.UserSession;
import app.resources2.PushHandler;
import javax.inject.Provider;
import app.push2.RefreshPushUseCase;
import app.di.providers.ProviderUtils;
import ru.evnovel.guestapp.repository.notification.PushRepository;

/**
 * Builds a RefreshPushUseCase via the push module's subscription use case, from a push repository,
 * user session and push handler.
 */
public final class PushModule_ProvideRefreshPushUseCaseFactory implements Provider {
    /**
     * Every get() uses this instance; the factory keeps no other state.
     */
    private final PushModule module;

    private final Provider<PushRepository> pushRepositoryProvider;

    private final Provider<UserSession> userSessionProvider;

    private final Provider<PushHandler> pushHandlerProvider;

    public PushModule_ProvideRefreshPushUseCaseFactory(PushModule module, Provider<PushRepository> pushRepositoryProvider, Provider<UserSession> userSessionProvider, Provider<PushHandler> pushHandlerProvider) {
        // References are stored as given; no provider is called at construction.
        this.module = module;
        this.pushRepositoryProvider = pushRepositoryProvider;
        this.userSessionProvider = userSessionProvider;
        this.pushHandlerProvider = pushHandlerProvider;
    }

    public static PushModule_ProvideRefreshPushUseCaseFactory create(PushModule module, Provider<PushRepository> pushRepositoryProvider, Provider<UserSession> userSessionProvider, Provider<PushHandler> pushHandlerProvider) {
        // Takes the same arguments as the constructor; each call yields a separate factory.
        return new PushModule_ProvideRefreshPushUseCaseFactory(module, pushRepositoryProvider, userSessionProvider, pushHandlerProvider);
    }

    /**
     * The repository argument may itself come from PushRepositoryFactory; the module result goes
     * through checkNotNull, so a null fails here.
     */
    public static RefreshPushUseCase provideRefreshPushUseCase(PushModule module, PushRepository repository, UserSession userSession, PushHandler handler) {

        // The module receives repository, session and handler in that order, the same order in
        // which get() resolves them.
        return ProviderUtils.requireNonNullObject(module.provideRefreshPushUseCase(repository, userSession, handler));
    }

    @Override
    public RefreshPushUseCase get() {
        // Providers are read anew on every call; no instance is cached.
        return provideRefreshPushUseCase(module, pushRepositoryProvider.get(), userSessionProvider.get(), pushHandlerProvider.get());
    }
}
