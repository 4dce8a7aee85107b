/*
 * Sets the wallet use case and place coupon use case fields of a BonusesInfoPresenter after the
 * presenter has been created. The two Providers from the constructor are read once each per
 * injectMembers call. Each value goes to its static inject method, which assigns the field
 * directly.
 */
package ru.evnovel.guestapp.presentation.presenter.places.wallet;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;

public final class BonusesInfoPresenter_MembersInjector implements MembersInjector<BonusesInfoPresenter> {
  private final Provider<WalletUseCase> walletUseCaseProvider;

  private final Provider<PlaceCouponUseCase> placeCouponUseCaseProvider;

  public BonusesInfoPresenter_MembersInjector(Provider<WalletUseCase> walletUseCaseProvider,
      Provider<PlaceCouponUseCase> placeCouponUseCaseProvider) {
    this.walletUseCaseProvider = walletUseCaseProvider;
    this.placeCouponUseCaseProvider = placeCouponUseCaseProvider;
  }

  public static MembersInjector<BonusesInfoPresenter> create(
      Provider<WalletUseCase> walletUseCaseProvider,
      Provider<PlaceCouponUseCase> placeCouponUseCaseProvider) {
    return new BonusesInfoPresenter_MembersInjector(walletUseCaseProvider, placeCouponUseCaseProvider);
  }

  /**
   * Can be called without an injector instance. It replaces any value already in the field and
   * stores null without a check.
   */
  public static void injectPlaceCouponUseCase(BonusesInfoPresenter instance,
      PlaceCouponUseCase placeCouponUseCase) {
    instance.placeCouponUseCase = placeCouponUseCase;
  }

  public static void injectWalletUseCase(BonusesInfoPresenter instance,
      WalletUseCase walletUseCase) {
    instance.walletUseCase = walletUseCase;
  }

  @Override
  public void injectMembers(BonusesInfoPresenter instance) {
    // The wallet use case is fetched and set first, so if its Provider throws, the coupon field is
    // left untouched.
    injectWalletUseCase(instance, walletUseCaseProvider.get());
    injectPlaceCouponUseCase(instance, placeCouponUseCaseProvider.get());
  }
}
