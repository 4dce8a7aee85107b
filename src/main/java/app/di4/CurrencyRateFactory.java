package app.di4;

import app.data2.HistoryApi;
import app.history4.HistoryPager;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds a HistoryPager through the history module's history use case from a history API alone.
 */
public final class CurrencyRateFactory implements Provider {
    private final HistoryModule module;

    private final Provider<HistoryApi> historyApiProvider;

    public CurrencyRateFactory(HistoryModule module, Provider<HistoryApi> historyApiProvider) {
        this.module = module;
        this.historyApiProvider = historyApiProvider;
    }

    public static CurrencyRateFactory create(HistoryModule module, Provider<HistoryApi> historyApiProvider) {
        return new CurrencyRateFactory(module, historyApiProvider);
    }

    /**
     * The module result goes through checkNotNull before it is returned.
     */
    public static HistoryPager provideCurrencyRate(HistoryModule module, HistoryApi historyApi) {
        return ProviderUtils.requireNonNullObject(module.provideHistoryUseCase(historyApi));
    }

    @Override
    public HistoryPager get() {
        // The history API is fetched on each call.
        return provideCurrencyRate(module, historyApiProvider.get());
    }
}
