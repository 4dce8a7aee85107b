/*
 * Adapts HistoryModule.provideHistoryPager into a Provider of HistoryPager. get() resolves a
 * HistoryApi and hands it with the module to the static provideHistoryPager. That method returns
 * what ProviderUtils.requireNonNullObject yields for the module's result. No pager is kept, so
 * every get() calls the module again.
 */
package app.di4;

import app.data2.HistoryApi;
import app.history4.HistoryPager;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds a HistoryPager through the history module's history use case from a history API alone.
 */
public final class HistoryModule_ProvideHistoryPagerFactory implements Provider {
    private final HistoryModule module;

    private final Provider<HistoryApi> historyApiProvider;

    /**
     * Keeps both references without resolving the HistoryApi; the provider is first queried in
     * get().
     */
    public HistoryModule_ProvideHistoryPagerFactory(HistoryModule module, Provider<HistoryApi> historyApiProvider) {
        this.module = module;
        this.historyApiProvider = historyApiProvider;
    }

    public static HistoryModule_ProvideHistoryPagerFactory create(HistoryModule module, Provider<HistoryApi> historyApiProvider) {
        return new HistoryModule_ProvideHistoryPagerFactory(module, historyApiProvider);
    }

    /**
     * The module result goes through checkNotNull before it is returned.
     */
    public static HistoryPager provideHistoryPager(HistoryModule module, HistoryApi historyApi) {
        return ProviderUtils.requireNonNullObject(module.provideHistoryPager(historyApi));
    }

    @Override
    public HistoryPager get() {
        // The history API is fetched on each call.
        return provideHistoryPager(module, historyApiProvider.get());
    }
}
