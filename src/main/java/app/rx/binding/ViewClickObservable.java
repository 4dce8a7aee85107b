/*
 * Emits one shared placeholder object to a subscribed observer for each click on a View. On
 * subscribe, a ClickListener is handed to the observer as its disposable and then installed on the
 * view. Disposing it removes the view's click listener, and clicks that arrive after disposal are
 * dropped.
 */
package app.rx.binding;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;

import disposables.DisposableBase;

import util.constants.Holder;
import util.constants.Preconditions;

final class ViewClickObservable extends Observable<Object> {
    private final View view;

    ViewClickObservable(final View view) {
        this.view = view;
    }


    @Override
    protected void subscribeActual(final Observer<? super Object> observer) {
        if (!Preconditions.checkObserver(observer)) {
            return;
        }

        final ClickListener listener = new ClickListener(view, observer);
        // Handed over before the listener is installed, so the observer can dispose before any
        // click reaches it.
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    static final class ClickListener extends DisposableBase implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        ClickListener(final View view, final Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(final View v) {
            if (!isDisposed()) {
                observer.onNext(Holder.INSTANCE);
            }
        }
    }
}
