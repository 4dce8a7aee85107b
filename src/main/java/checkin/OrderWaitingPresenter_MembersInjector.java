package checkin;

import app.checkin2.OrderWaitingPresenter;
import checkin2.OrderWaitingUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the @Inject fields of OrderWaitingPresenter (orderWaitingUseCase).
 */
public final class OrderWaitingPresenter_MembersInjector implements MembersInjector<OrderWaitingPresenter> {
    private final Provider<OrderWaitingUseCase> orderWaitingUseCaseProvider;

    public OrderWaitingPresenter_MembersInjector(Provider<OrderWaitingUseCase> orderWaitingUseCaseProvider) {
        this.orderWaitingUseCaseProvider = orderWaitingUseCaseProvider;
    }

    public static MembersInjector<OrderWaitingPresenter> create(Provider<OrderWaitingUseCase> orderWaitingUseCaseProvider) {
        return new OrderWaitingPresenter_MembersInjector(orderWaitingUseCaseProvider);
    }

    @Override
    public void injectMembers(OrderWaitingPresenter instance) {
        injectOrderWaitingUseCase(instance, orderWaitingUseCaseProvider.get());
    }

    public static void injectOrderWaitingUseCase(OrderWaitingPresenter instance, OrderWaitingUseCase orderWaitingUseCase) {
        instance.orderWaitingUseCase = orderWaitingUseCase;
    }
}
