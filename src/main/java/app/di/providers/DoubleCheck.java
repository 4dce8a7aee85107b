/*
 * Caches the result of a delegate Provider so later get calls return the stored object, using
 * double-checked locking on the volatile instance field. The first get takes the lock, calls the
 * delegate, and stores the result through reentrantCheck, which throws if a nested get made during
 * delegate.get already stored a different object.
 */
package app.di.providers;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider<T> delegate;

    private DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        ProviderUtils.requireNonNullObject(delegate);
        if (delegate instanceof DoubleCheck) return delegate;
        return new DoubleCheck<>(delegate);
    }

    private static Object reentrantCheck(Object currentInstance, Object newInstance) {
        boolean isOkReentrantCall = currentInstance != UNINITIALIZED;
        // currentInstance differs from UNINITIALIZED only when a recursive get on the same thread
        // stored a value first, since the lock is reentrant.
        if (isOkReentrantCall && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + currentInstance + " & " + newInstance + ". This is likely "
                    + "due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = reentrantCheck(instance, result);
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
