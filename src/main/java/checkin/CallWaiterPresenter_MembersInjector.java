package checkin;

import app.checkin.CheckInWaiterInteractor;
import app.checkin2.CallWaiterPresenter;
import app.resources2.ResourceManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of CallWaiterPresenter (orderInteractor, analytics).
 */
public final class CallWaiterPresenter_MembersInjector implements MembersInjector<CallWaiterPresenter> {
    private final Provider<CheckInWaiterInteractor> orderInteractorProvider;
    private final Provider<ResourceManager> analyticsProvider;

    public CallWaiterPresenter_MembersInjector(Provider<CheckInWaiterInteractor> orderInteractorProvider, Provider<ResourceManager> analyticsProvider) {
        this.orderInteractorProvider = orderInteractorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<CallWaiterPresenter> create(Provider<CheckInWaiterInteractor> orderInteractorProvider, Provider<ResourceManager> analyticsProvider) {
        return new CallWaiterPresenter_MembersInjector(orderInteractorProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(CallWaiterPresenter instance) {
        injectCallWaiterUseCase(instance, orderInteractorProvider.get());
        injectResourceManager(instance, analyticsProvider.get());
    }

    public static void injectCallWaiterUseCase(CallWaiterPresenter instance, CheckInWaiterInteractor orderInteractor) {
        instance.orderInteractor = orderInteractor;
    }

    public static void injectResourceManager(CallWaiterPresenter instance, ResourceManager analytics) {
        instance.analytics = analytics;
    }
}
