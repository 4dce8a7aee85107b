/*
 * Streams a View's focus state as booleans by overriding ComputedObservable's notifyObserver,
 * which attaches listening, and computeValue, which reads the current focus. Each observer gets
 * its own FocusChangeListener, passed to it as its disposable before being set on the view.
 * Disposing clears the view's focus listener, and changes after disposal are not forwarded.
 */
package app.rx.binding;

import android.view.View;

import app.rx.ComputedObservable;

import io.reactivex.Observer;

import disposables.DisposableBase;

final class ViewFocusObservable extends ComputedObservable<Boolean> {
    private final View view;


    ViewFocusObservable(final View view) {
        this.view = view;
    }


    @Override
    protected void notifyObserver(final Observer<? super Boolean> observer) {
        final FocusChangeListener listener = new FocusChangeListener(view, observer);
        observer.onSubscribe(listener);
        view.setOnFocusChangeListener(listener);
    }

    @Override
    protected Boolean computeValue() {
        // Reads focus at call time, for example true while the view holds focus.
        return view.hasFocus();
    }

    static final class FocusChangeListener extends DisposableBase implements View.OnFocusChangeListener {
        private final Observer<? super Boolean> observer;
        private final View view;

        FocusChangeListener(final View view, final Observer<? super Boolean> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.setOnFocusChangeListener(null);
        }

        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if (!isDisposed()) {
                observer.onNext(hasFocus);
            }
        }
    }
}
