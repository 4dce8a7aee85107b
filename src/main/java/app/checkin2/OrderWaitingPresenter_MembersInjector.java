/*
 * A single static setter that puts the OrderWaitingUseCase into the presenter's
 * orderWaitingUseCase field, replacing any earlier value.
 */
package app.checkin2;

import checkin2.OrderWaitingUseCase;

/**
 * Injects dependencies into {@link OrderWaitingPresenter}.
 */
public final class OrderWaitingPresenter_MembersInjector {
    public static void injectOrderWaitingUseCase(OrderWaitingPresenter instance, OrderWaitingUseCase useCase) {
        instance.orderWaitingUseCase = useCase;
    }
}
