package app.di4;

import app.data2.OrganizationApi;
import app.invite.SplitInviteUseCase;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Has no provider fields. Only the static provideSplitInviteUseCase can produce a SplitInviteUseCase.
 */
public final class SplitInviteModule_ProvideSplitInviteUseCaseFactory implements Provider {
  // No provider fields are held, so there is nothing to provide from an instance.
  @Override
  public SplitInviteUseCase get() {
    // The instance path always throws.
    throw new IllegalStateException();
  }

  /** Proxies {@link SplitInviteModule#provideSplitInviteUseCase}. */
  public static SplitInviteUseCase provideSplitInviteUseCase(
      SplitInviteModule module,
      OrganizationApi invitationRepository,
      ResourceManager localCache,
      CrashReporter crashReporter) {
    // Takes an OrganizationApi, a ResourceManager and a CrashReporter directly. The caller
    // supplies them in this order.
    return Preconditions.checkNotNullFromProvides(
        module.provideSplitInviteUseCase(invitationRepository, localCache, crashReporter));
  }
}
