package app.checkin2;

import checkin2.OrderWaitingUseCase;

/**
 * Injects dependencies into {@link OrderWaitingPresenter}.
 */
public final class OrderWaitingPresenterInjector {
    /**
     * Assigns the use case directly; a null argument is stored unchanged.
     */
    public static void injectUseCase(OrderWaitingPresenter instance, OrderWaitingUseCase useCase) {
        instance.orderWaitingUseCase = useCase;
    }
}
