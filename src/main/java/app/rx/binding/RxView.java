/*
 * Static factories that turn a View's clicks or focus changes into reactive streams; each rejects
 * a null view before building the observable.
 */
package app.rx.binding;

import android.view.View;

import app.rx.ComputedObservable;

import io.reactivex.Observable;

import util.constants.Preconditions;

public final class RxView {

    public static Observable<Object> clicks(final View view) {
        Preconditions.checkNotNull(view, "view == null");
        return new ViewClickObservable(view);
    }

    public static ComputedObservable<Boolean> focusChanges(final View view) {
        Preconditions.checkNotNull(view, "view == null");
        return new ViewFocusObservable(view);
    }
}
