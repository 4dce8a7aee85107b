/*
 * Builds a PlaceAbonementUseCase by taking an AbonementRepository from the supplied provider and
 * handing it to PlaceModule2.providePlaceAbonementUseCase. get() is the instance path and defers
 * to the static provideAbonementUseCase, so both paths share one construction step.
 */
package app.di4;

import ru.evnovel.guestapp.core.repository.AbonementRepository;
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

public final class AbonementUseCaseFactory implements Provider {
    private final PlaceModule2 module;

    private final Provider<AbonementRepository> repositoryProvider;

    public AbonementUseCaseFactory(PlaceModule2 module, Provider<AbonementRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static AbonementUseCaseFactory create(PlaceModule2 module, Provider<AbonementRepository> repositoryProvider) {
        return new AbonementUseCaseFactory(module, repositoryProvider);
    }

    /**
     * The module's result is returned through ProviderUtils.requireNonNullObject rather than
     * directly, and that call's result is what callers receive.
     */
    public static PlaceAbonementUseCase provideAbonementUseCase(PlaceModule2 module, AbonementRepository abonementRepository) {
        return ProviderUtils.requireNonNullObject(module.providePlaceAbonementUseCase(abonementRepository));
    }

    @Override
    public PlaceAbonementUseCase get() {
        // The repository is requested anew on each call, and the built use case is not kept in
        // this class.
        return provideAbonementUseCase(module, repositoryProvider.get());
    }
}
