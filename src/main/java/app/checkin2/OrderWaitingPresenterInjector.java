package app.checkin2;

import checkin2.OrderWaitingUseCase;

/**
 * Injects dependencies into {@link OrderWaitingPresenter}.
 */
public final class OrderWaitingPresenterInjector implements lk.a_2<OrderWaitingPresenter> {
    /**
     * Assigns the use case directly; a null argument is stored unchanged.
     */
    public static void injectUseCase(OrderWaitingPresenter instance, OrderWaitingUseCase useCase) {
        instance.useCase = useCase;
    }
}
