/*
 * Static null checks used by the provider classes: checkSet throws IllegalStateException naming a
 * class, while the other three throw NullPointerException and otherwise return their argument
 * unchanged.
 */
package app.di.providers;

public final class ProviderUtils {
    /**
     * clazzType only supplies the canonical name used in the message.
     */
    public static <T> void checkSet(T instance, Class<T> clazzType) {
        if (instance == null) {
            throw new IllegalStateException(clazzType.getCanonicalName() + " must be set");
        }
    }

    // getClass() throws a NullPointerException when instance is null
    public static <T> T requireNonNullObject(T instance) {
        instance.getClass();
        return instance;
    }

    public static <T> T checkNotNull(T instance, String message) {
        if (instance == null) {
            throw new NullPointerException(message);
        }
        return instance;
    }

    public static <T> T checkNotNullProvided(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return (T) instance;
    }
}
