/*
 * Adapts HistoryModule.provideHistoryOrderInteractor into a Provider of HistoryOrderInteractor.
 * get() resolves a HistoryApi and a CurrencyRepository and passes them with the module to the
 * static provideHistoryOrderInteractor. That method returns what
 * ProviderUtils.requireNonNullObject gives back for the module's result.
 * HistoryModule_ProvideHistoryApiFactory supplies the HistoryApi type, but which provider fills
 * historyApiProvider is decided by whoever constructs this factory.
 */
package app.di4;

import app.data2.HistoryApi;
import app.history4.HistoryOrderInteractor;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds a HistoryOrderInteractor via the history module's currency use case from a history API
 * and a currency repository.
 */
public final class HistoryModule_ProvideHistoryOrderInteractorFactory implements Provider {
    /**
     * Final and set once, so every get() calls the same HistoryModule instance.
     */
    private final HistoryModule module;

    private final Provider<HistoryApi> historyApiProvider;

    private final Provider<CurrencyRepository> currencyRepositoryProvider;

    /**
     * Stores the module and providers without resolving them; the HistoryApi and
     * CurrencyRepository are first requested in get().
     */
    public HistoryModule_ProvideHistoryOrderInteractorFactory(HistoryModule module,
                                  Provider<HistoryApi> historyApiProvider,
                                  Provider<CurrencyRepository> currencyRepositoryProvider) {
        this.module = module;
        this.historyApiProvider = historyApiProvider;
        this.currencyRepositoryProvider = currencyRepositoryProvider;
    }

    public static HistoryModule_ProvideHistoryOrderInteractorFactory create(HistoryModule module, Provider<HistoryApi> historyApiProvider, Provider<CurrencyRepository> currencyRepositoryProvider) {
        return new HistoryModule_ProvideHistoryOrderInteractorFactory(module, historyApiProvider, currencyRepositoryProvider);
    }

    /**
     * The module result goes through checkNotNull; a null return fails here instead of reaching
     * callers.
     */
    public static HistoryOrderInteractor provideHistoryOrderInteractor(HistoryModule module, HistoryApi historyApi, CurrencyRepository currencyRepository) {
        // The HistoryApi goes first and the CurrencyRepository second, and neither is altered on
        // the way to the module.
        return ProviderUtils.requireNonNullObject(module.provideHistoryOrderInteractor(historyApi, currencyRepository));
    }

    @Override
    public HistoryOrderInteractor get() {
        // Both providers are queried on every get; no result is kept.
        return provideHistoryOrderInteractor(module, historyApiProvider.get(), currencyRepositoryProvider.get());
    }
}
