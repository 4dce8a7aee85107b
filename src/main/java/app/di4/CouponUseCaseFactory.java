/*
 * Supplies a PlaceCouponUseCase by pulling a CouponRepository from its provider and passing it to
 * PlaceModule2.providePlaceCouponUseCase, with the static provideCouponUseCase holding the
 * construction step that get() reuses.
 */
package app.di4;

import ru.evnovel.guestapp.core.repository.CouponRepository;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

public final class CouponUseCaseFactory implements Provider {
    private final PlaceModule2 module;

    private final Provider<CouponRepository> repositoryProvider;

    public CouponUseCaseFactory(PlaceModule2 module, Provider<CouponRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static CouponUseCaseFactory create(PlaceModule2 module, Provider<CouponRepository> repositoryProvider) {
        return new CouponUseCaseFactory(module, repositoryProvider);
    }

    public static PlaceCouponUseCase provideCouponUseCase(PlaceModule2 module, CouponRepository couponRepository) {
        return ProviderUtils.requireNonNullObject(module.providePlaceCouponUseCase(couponRepository));
    }

    @Override
    public PlaceCouponUseCase get() {
        // No result is stored, so each call asks the repository provider again and invokes the
        // module again; whether instances are shared rests on the module and the provider.
        return provideCouponUseCase(module, repositoryProvider.get());
    }
}
