package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Observable that hands each new subscriber to notifyObserver and then emits one freshly computed
 * value.
 */
public abstract class ComputedObservable<T> extends Observable<T> {
	private final class DelegateObservable extends Observable<T> {
		@Override
		protected void subscribeActual(Observer<? super T> observer) {
			notifyObserver(observer);
		}
	}

	/**
	 * Returns an observable that only registers its subscribers,
	 * without emitting the current computed value to them.
	 * @return {@code Observable} instance
	 */
	public final Observable<T> asObservable() {
		// A new wrapper per call; subscribers to it are registered but get no initial computed
		// value.
		return new DelegateObservable();
	}

	/**
	 * Computes the value emitted to a new subscriber.
	 * @return computed value
	 */
	protected abstract T computeValue();
	/**
	 * Registers the observer; called for every subscription.
	 *
	 * @param observer observer instance
	 */
	protected abstract void notifyObserver(Observer<? super T> observer);

	@Override
	protected final void subscribeActual(Observer<? super T> observer) {
		// Registration comes before the initial value, so the observer is already registered when
		// that value is emitted.
		notifyObserver(observer);
		observer.onNext(computeValue());
	}
}
