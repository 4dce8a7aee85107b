/*
 * Fills the eight dependencies of ProfileMainPresenter2 by plain field writes. create and the
 * constructor take one Provider per field in a fixed order. injectMembers then asks each Provider
 * once and hands the value to the matching static setter. Nothing is cached here, so two
 * presenters injected by the same injector share a value only when its binding is scoped.
 */
package profile;

import account.FeatureFlags;
import app.profile.viewmodel.PaymentMethodsUseCase;
import app.profile.viewmodel.ProfileViewModel;
import app.resources2.ResourceManager;
import app.wallet.WalletsPaginationUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.MembersInjector;
import info.InfoUseCase;
import javax.inject.Provider;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;

/**
 * Injects the @Inject fields of ProfileMainPresenter2 (resourceManager, profileInfoUseCase,
 * walletsPaginationUseCase, placeCouponUseCase, infoUseCase, paymentMethodProfileListUseCase,
 * appConfigManager, crashReporter).
 */
public final class ProfileMainPresenter2_MembersInjector implements MembersInjector<ProfileMainPresenter2> {
    /**
     * Each field holds a Provider rather than a value, so nothing is obtained until injectMembers
     * runs.
     */
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * The field is named profileInfoUseCase but carries a ProfileViewModel; the setter and the
     * presenter's field use the same name.
     */
    private final Provider<ProfileViewModel> profileInfoUseCaseProvider;
    private final Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider;
    private final Provider<PlaceCouponUseCase> placeCouponUseCaseProvider;
    private final Provider<InfoUseCase> infoUseCaseProvider;
    private final Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider;
    /**
     * Likewise appConfigManager carries FeatureFlags; the field, its setter and the presenter
     * field all keep this name.
     */
    private final Provider<FeatureFlags> appConfigManagerProvider;
    private final Provider<CrashReporter> crashReporterProvider;

    /**
     * The eight Providers must come in this order. Their types all differ, so swapping two
     * arguments would not compile, but adding a parameter changes every caller of this constructor
     * and of create.
     */
    public ProfileMainPresenter2_MembersInjector(Provider<ResourceManager> resourceManagerProvider, Provider<ProfileViewModel> profileInfoUseCaseProvider, Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider, Provider<PlaceCouponUseCase> placeCouponUseCaseProvider, Provider<InfoUseCase> infoUseCaseProvider, Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        this.resourceManagerProvider = resourceManagerProvider;
        this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
        this.walletsPaginationUseCaseProvider = walletsPaginationUseCaseProvider;
        this.placeCouponUseCaseProvider = placeCouponUseCaseProvider;
        this.infoUseCaseProvider = infoUseCaseProvider;
        this.paymentMethodProfileListUseCaseProvider = paymentMethodProfileListUseCaseProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.crashReporterProvider = crashReporterProvider;
    }

    /**
     * Same arguments as the constructor, offered as a static factory so callers need only the
     * MembersInjector type.
     */
    public static MembersInjector<ProfileMainPresenter2> create(Provider<ResourceManager> resourceManagerProvider, Provider<ProfileViewModel> profileInfoUseCaseProvider, Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider, Provider<PlaceCouponUseCase> placeCouponUseCaseProvider, Provider<InfoUseCase> infoUseCaseProvider, Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider, Provider<FeatureFlags> appConfigManagerProvider, Provider<CrashReporter> crashReporterProvider) {
        return new ProfileMainPresenter2_MembersInjector(resourceManagerProvider, profileInfoUseCaseProvider, walletsPaginationUseCaseProvider, placeCouponUseCaseProvider, infoUseCaseProvider, paymentMethodProfileListUseCaseProvider, appConfigManagerProvider, crashReporterProvider);
    }

    @Override
    public void injectMembers(ProfileMainPresenter2 instance) {
        // Values are fetched one by one just before each write, in field order; a Provider that
        // throws leaves the later fields unset while the earlier ones stay set.
        injectResourceManager(instance, resourceManagerProvider.get());
        injectProfileInfoUseCase(instance, profileInfoUseCaseProvider.get());
        injectWalletsPaginationUseCase(instance, walletsPaginationUseCaseProvider.get());
        injectPlaceCouponUseCase(instance, placeCouponUseCaseProvider.get());
        injectInfoUseCase(instance, infoUseCaseProvider.get());
        injectPaymentMethodProfileListUseCase(instance, paymentMethodProfileListUseCaseProvider.get());
        injectAppConfigManager(instance, appConfigManagerProvider.get());
        injectCrashReporter(instance, crashReporterProvider.get());
    }

    public static void injectResourceManager(ProfileMainPresenter2 instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }

    /**
     * Each static setter writes one field with no check of its own, so the write itself stores
     * whatever it is given.
     */
    public static void injectProfileInfoUseCase(ProfileMainPresenter2 instance, ProfileViewModel profileInfoUseCase) {
        instance.profileInfoUseCase = profileInfoUseCase;
    }

    public static void injectWalletsPaginationUseCase(ProfileMainPresenter2 instance, WalletsPaginationUseCase walletsPaginationUseCase) {
        instance.walletsPaginationUseCase = walletsPaginationUseCase;
    }

    public static void injectPlaceCouponUseCase(ProfileMainPresenter2 instance, PlaceCouponUseCase placeCouponUseCase) {
        instance.placeCouponUseCase = placeCouponUseCase;
    }

    public static void injectInfoUseCase(ProfileMainPresenter2 instance, InfoUseCase infoUseCase) {
        instance.infoUseCase = infoUseCase;
    }

    public static void injectPaymentMethodProfileListUseCase(ProfileMainPresenter2 instance, PaymentMethodsUseCase paymentMethodProfileListUseCase) {
        instance.paymentMethodProfileListUseCase = paymentMethodProfileListUseCase;
    }

    public static void injectAppConfigManager(ProfileMainPresenter2 instance, FeatureFlags appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    /**
     * crashReporter is written last, so it is the first field left unset when any earlier Provider
     * fails.
     */
    public static void injectCrashReporter(ProfileMainPresenter2 instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
