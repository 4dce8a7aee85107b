/*
 * Produces a ValidateCodeUseCase by handing a ValidateCodeApi, a PreChequeUseCase and an
 * AnalyticsTracker to the module's provideValidateCodeUseCase. The constructor or create stores
 * the module and three providers. On each get the providers are read in a fixed order (API,
 * pre-cheque, tracker) and their values go to the static provideValidateCodeUseCase. That method
 * passes the module's result through ProviderUtils.requireNonNullObject, and callers holding the
 * values can call it directly.
 */
package app.di4;

import app.analytics.AnalyticsTracker;
import app.checkout.ValidateCodeUseCase;
import app.data2.ValidateCodeApi;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;

/**
 * Builds a ValidateCodeUseCase from a validate code API, a pre-cheque use case and an analytics
 * tracker via the validate code module.
 */
public final class ValidateCodeModule_ProvideValidateCodeUseCaseFactory implements Provider {
    private final ValidateCodeModule module;

    private final Provider<ValidateCodeApi> validateCodeApiProvider;

    private final Provider<PreChequeUseCase> preChequeUseCaseProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ValidateCodeModule_ProvideValidateCodeUseCaseFactory(ValidateCodeModule module,
                             Provider<ValidateCodeApi> validateCodeApiProvider,
                             Provider<PreChequeUseCase> preChequeUseCaseProvider,
                             Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.validateCodeApiProvider = validateCodeApiProvider;
        this.preChequeUseCaseProvider = preChequeUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }


    /**
     * Arguments follow the constructor's order: module, API provider, pre-cheque provider, tracker
     * provider. The three provider types all differ, so swapping two of them fails to compile
     * instead of wiring the wrong value.
     */
    public static ValidateCodeModule_ProvideValidateCodeUseCaseFactory create(ValidateCodeModule module, Provider<ValidateCodeApi> validateCodeApiProvider, Provider<PreChequeUseCase> preChequeUseCaseProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ValidateCodeModule_ProvideValidateCodeUseCaseFactory(module, validateCodeApiProvider, preChequeUseCaseProvider, analyticsTrackerProvider);
    }

    /**
     * Static entry callable without an instance; the module result is passed through checkNotNull,
     * so a null from the module is rejected here.
     */
    public static ValidateCodeUseCase provideValidateCodeUseCase(ValidateCodeModule module, ValidateCodeApi validateCodeApi, PreChequeUseCase pcuc, AnalyticsTracker analyticsTracker) {
        // pcuc goes in as the middle argument, between the API and the tracker, matching the
        // module method's parameter order.
        return ProviderUtils.requireNonNullObject(module.provideValidateCodeUseCase(validateCodeApi, pcuc, analyticsTracker));
    }

    @Override
    public ValidateCodeUseCase get() {
        // Each get reads all three providers again, so sharing of the pre-cheque use case depends
        // on its provider.
        return provideValidateCodeUseCase(module, validateCodeApiProvider.get(), preChequeUseCaseProvider.get(), analyticsTrackerProvider.get());
    }
}
