/*
 * Adapts a Callback and ResultListener pair into an ErrorHandler: each onError passes both, with
 * the exception, to RxHelper.handleError. Instances come only from create, since the constructor
 * is private.
 */
package app.rx.support;

import functions.ErrorHandler;

import callback.Callback;

import listener.ResultListener;

final class CallbackErrorHandler implements ErrorHandler {
    private final Callback delegate;
    private final ResultListener listener;

    private CallbackErrorHandler(final Callback delegate, final ResultListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    public static ErrorHandler create(final Callback delegate, final ResultListener listener) {
        return new CallbackErrorHandler(delegate, listener);
    }

    @Override
    public void onError(final Exception e) {
        RxHelper.handleError(delegate, listener, e);
    }
}
