package app.auth4;

import auth.CountryCodePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CountryCodesPresenter (countryCodesUseCase).
 */
public final class CountryCodesPresenter_MembersInjector implements MembersInjector<CountryCodesPresenter> {
    private final Provider<CountryCodePresenter> countryCodesUseCaseProvider;

    public CountryCodesPresenter_MembersInjector(Provider<CountryCodePresenter> countryCodesUseCaseProvider) {
        this.countryCodesUseCaseProvider = countryCodesUseCaseProvider;
    }

    public static MembersInjector<CountryCodesPresenter> create(Provider<CountryCodePresenter> countryCodesUseCaseProvider) {
        return new CountryCodesPresenter_MembersInjector(countryCodesUseCaseProvider);
    }

    @Override
    public void injectMembers(CountryCodesPresenter instance) {
        injectCountryCodesUseCase(instance, countryCodesUseCaseProvider.get());
    }

    public static void injectCountryCodesUseCase(CountryCodesPresenter instance, CountryCodePresenter countryCodesUseCase) {
        instance.countryCodesUseCase = countryCodesUseCase;
    }
}
