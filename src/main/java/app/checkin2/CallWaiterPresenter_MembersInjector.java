/*
 * Static setters that write a CheckInWaiterInteractor and a ResourceManager straight into
 * CallWaiterPresenter fields, with no checks. Calling a setter again overwrites its field.
 */
package app.checkin2;

import app.checkin.CheckInWaiterInteractor;
import app.resources2.ResourceManager;

/**
 * Injects dependencies into {@link CallWaiterPresenter}.
 */
public final class CallWaiterPresenter_MembersInjector {
    public static void injectWaiterInteractor(CallWaiterPresenter instance, CheckInWaiterInteractor waiterInteractor) {
        instance.orderInteractor = waiterInteractor;
    }

    public static void injectResourceManager(CallWaiterPresenter instance, ResourceManager resourceManager) {
        instance.resourceManager = resourceManager;
    }
}
