/*
 * Builds PerformNavigationPresenter objects from a deep-link router, an external action and a
 * deep-link use case. get resolves all three from its providers and passes them to newInstance,
 * which hands them to the presenter's constructor in the same order. newInstance also lets a
 * caller build a presenter from values it already holds.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation;

import com.redmadrobot.evnovel.model.app.ExternalAction;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;

/**
 * Holds only its three providers, so each presenter's inputs come from whatever those providers
 * give at the moment get is called.
 */
public final class PerformNavigationPresenter_Factory implements Provider {
    private final Provider<DeepLinkRouter> routerProvider;

    private final Provider<ExternalAction> externalActionProvider;

    private final Provider<DeepLinkUseCase> deepLinkUseCaseProvider;

    public PerformNavigationPresenter_Factory(final Provider<DeepLinkRouter> routerProvider,
                                              final Provider<ExternalAction> externalActionProvider,
                                              final Provider<DeepLinkUseCase> deepLinkUseCaseProvider) {
        this.routerProvider = routerProvider;
        this.externalActionProvider = externalActionProvider;
        this.deepLinkUseCaseProvider = deepLinkUseCaseProvider;
    }

    public static PerformNavigationPresenter_Factory create(
            final Provider<DeepLinkRouter> routerProvider,
            final Provider<ExternalAction> externalActionProvider,
            final Provider<DeepLinkUseCase> deepLinkUseCaseProvider) {
        return new PerformNavigationPresenter_Factory(routerProvider,
                externalActionProvider,
                deepLinkUseCaseProvider);
    }

    /**
     * The parameter name dluc holds the deep-link use case. The arguments go to the constructor in
     * declaration order with no null check.
     */
    public static PerformNavigationPresenter newInstance(final DeepLinkRouter router,
                                                         final ExternalAction action,
                                                         final DeepLinkUseCase dluc) {
        return new PerformNavigationPresenter(router, action, dluc);
    }

    @Override
    public PerformNavigationPresenter get() {
        // The arguments are resolved left to right: router, then external action, then use case.
        // Because the external action is requested on each call, two presenters from this factory
        // can get different actions if that provider returns different values. If any provider
        // throws, nothing is constructed.
        return newInstance(routerProvider.get(), externalActionProvider.get(), deepLinkUseCaseProvider.get());
    }
}
