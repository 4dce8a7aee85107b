/*
 * Shares one constant object that returns true, exposed as both a Callable and a Predicate that
 * ignores its argument; both public fields point at it.
 */
package util.constants;

import java.util.concurrent.Callable;

import wk.Predicate;

public final class BooleanConstants {
    private static final class ConstantTrue implements Callable<Boolean>, Predicate<Object> {
        private final Boolean value;

        ConstantTrue(Boolean value) {
            this.value = value;
        }

        @Override
        public Boolean call() {
            return this.value;
        }

        @Override
        public boolean test(Object object) {
            return this.value;
        }
    }

    private static final ConstantTrue trueInstance = new ConstantTrue(Boolean.valueOf(true));
    public static final Callable<Boolean> trueCallable = trueInstance;
    /**
     * The cast holds because trueCallable is a ConstantTrue, which also implements Predicate.
     */
    public static final Predicate<Object> truePredicate = (Predicate<Object>) trueCallable;
}
