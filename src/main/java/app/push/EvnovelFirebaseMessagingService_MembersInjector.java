/*
 * Supplies the push-message service with its context, the two push use cases and a resource
 * manager. Android creates the service, not this class, so its dependencies arrive through fields
 * after construction. injectMembers reads each provider once, in declaration order, and passes
 * each result to the static setter for that field.
 */
package app.push;

import android.content.Context;

import app.resources2.ResourceManager;

import com.redmadrobot.evnovel.internal.notifications.EvnovelFirebaseMessagingService;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.push2.PushUseCase;
import app.push2.RefreshPushUseCase;

/**
 * Field injector for EvnovelFirebaseMessagingService. Each static method writes one field
 * directly, so those fields must stay non-private and keep these exact names and types.
 */
public final class EvnovelFirebaseMessagingService_MembersInjector implements MembersInjector<EvnovelFirebaseMessagingService> {
  /**
   * Four providers, one per target field; each is held for the injector's lifetime and queried
   * anew on every injectMembers call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PushUseCase> processPushUseCaseProvider;

  private final Provider<RefreshPushUseCase> refreshPushUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * create passes its arguments through in the same order; because the four types differ, swapping
   * two of them would not compile.
   */
  public EvnovelFirebaseMessagingService_MembersInjector(Provider<Context> contextProvider, Provider<PushUseCase> processPushUseCaseProvider, Provider<RefreshPushUseCase> refreshPushUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
    this.contextProvider = contextProvider;
    this.processPushUseCaseProvider = processPushUseCaseProvider;
    this.refreshPushUseCaseProvider = refreshPushUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Static entry point that returns the injector as the MembersInjector interface.
   */
  public static MembersInjector<EvnovelFirebaseMessagingService> create(Provider<Context> contextProvider, Provider<PushUseCase> processPushUseCaseProvider, Provider<RefreshPushUseCase> refreshPushUseCaseProvider, Provider<ResourceManager> resourceManagerProvider) {
    return new EvnovelFirebaseMessagingService_MembersInjector(contextProvider, processPushUseCaseProvider, refreshPushUseCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(EvnovelFirebaseMessagingService instance) {
    // Context is set first and resourceManager last; if a provider throws partway, the remaining
    // fields keep their earlier values.
    injectContext(instance, contextProvider.get());
    injectProcessPushUseCase(instance, processPushUseCaseProvider.get());
    injectRefreshPushUseCase(instance, refreshPushUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * Stores the given Context on the service instance. Nothing here checks for null.
   */
  public static void injectContext(EvnovelFirebaseMessagingService instance, Context context) {
    instance.context = context;
  }

  /**
   * Sets processPushUseCase.
   */
  public static void injectProcessPushUseCase(EvnovelFirebaseMessagingService instance,
      PushUseCase processPushUseCase) {
    instance.processPushUseCase = processPushUseCase;
  }

  /**
   * Sets refreshPushUseCase on the service.
   */
  public static void injectRefreshPushUseCase(EvnovelFirebaseMessagingService instance,
      RefreshPushUseCase refreshPushUseCase) {
    instance.refreshPushUseCase = refreshPushUseCase;
  }

  /**
   * Sets resourceManager on the service.
   */
  public static void injectResourceManager(EvnovelFirebaseMessagingService instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
