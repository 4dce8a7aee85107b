/*
 * A single static setter that stores the CheckInWaiterInteractor in the presenter's
 * callWaiterUseCase field, replacing whatever was there.
 */
package app.checkin2;

import app.checkin.CheckInWaiterInteractor;

/**
 * Injects dependencies into {@link WriteMessageToWaiterPresenter}.
 */
public final class WriteMessageToWaiterPresenter_MembersInjector {
    public static void injectWaiterInteractor(WriteMessageToWaiterPresenter instance, CheckInWaiterInteractor callWaiterUseCase) {
        instance.callWaiterUseCase = callWaiterUseCase;
    }
}
