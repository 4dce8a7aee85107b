/*
 * Sets an ActiveSearchPresenter's use-case and resource-manager fields from two Dagger providers,
 * for a presenter that is not built through a constructor. A caller makes one injector with create
 * or the constructor, then calls injectMembers on each presenter. The static inject methods do the
 * same assignments with values already in hand.
 */
package ru.evnovel.guestapp.presentation.presenter.active_search;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase;

import app.resources2.ResourceManager;

public final class ActiveSearchPresenter_MembersInjector implements MembersInjector<ActiveSearchPresenter> {
  /**
   * Queried once per injectMembers call; the shown code keeps no fetched value between calls.
   */
  private final Provider<ActiveSearchUseCase> activeSearchUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ActiveSearchPresenter_MembersInjector(Provider<ActiveSearchUseCase> activeSearchUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
    this.activeSearchUseCaseProvider = activeSearchUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<ActiveSearchPresenter> create(Provider<ActiveSearchUseCase> activeSearchUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
    return new ActiveSearchPresenter_MembersInjector(activeSearchUseCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(ActiveSearchPresenter instance) {
    // The use case is fetched and set before the resource manager, so a provider that throws here
    // leaves the resource manager unset.
    injectActiveSearchUseCase(instance, activeSearchUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectActiveSearchUseCase(ActiveSearchPresenter instance,
      ActiveSearchUseCase activeSearchUseCase) {
    instance.activeSearchUseCase = activeSearchUseCase;
  }

  public static void injectResourceManager(ActiveSearchPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
