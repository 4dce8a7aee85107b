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
public final class CurrencyUseCaseFactory implements Provider {
    private final HistoryModule module;

    private final Provider<HistoryApi> historyApiProvider;

    private final Provider<CurrencyRepository> currencyRepositoryProvider;

    public CurrencyUseCaseFactory(HistoryModule module,
                                  Provider<HistoryApi> historyApiProvider,
                                  Provider<CurrencyRepository> currencyRepositoryProvider) {
        this.module = module;
        this.historyApiProvider = historyApiProvider;
        this.currencyRepositoryProvider = currencyRepositoryProvider;
    }

    public static CurrencyUseCaseFactory create(HistoryModule module, Provider<HistoryApi> historyApiProvider, Provider<CurrencyRepository> currencyRepositoryProvider) {
        return new CurrencyUseCaseFactory(module, historyApiProvider, currencyRepositoryProvider);
    }

    /**
     * The module result goes through checkNotNull; a null return fails here instead of reaching
     * callers.
     */
    public static HistoryOrderInteractor provideCurrencyUseCase(HistoryModule module, HistoryApi historyApi, CurrencyRepository currencyRepository) {
        return ProviderUtils.requireNonNullObject(module.provideHistoryCurrencyUseCase(historyApi, currencyRepository));
    }

    @Override
    public HistoryOrderInteractor get() {
        // Both providers are queried on every get; no result is kept.
        return provideCurrencyUseCase(module, historyApiProvider.get(), currencyRepositoryProvider.get());
    }
}
