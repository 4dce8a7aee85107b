package database;

import javax.annotation.Nullable;

/**
 * Interface for converting between some type A and some type B.
 *
 * @param <A> object type.
 * @param <B> persistable type.
 */
public interface TypeConverter<A, B> {

    /**
     * Converts an instance of type B to its corresponding type A.
     *
     * @param type  the target type.
     * @param value the intermediate value.
     * @return the converted value.
     */
    A deserialize(Class<? extends A> type, @Nullable B value);

    /**
     * Converts a value of type A into type B.
     *
     * @param value the attribute value.
     * @return the converted value.
     */
    B serialize(A value);

    /**
     * @return the type A.
     */
    Class<A> getFromType();

    /**
     * @return the type B.
     */
    Class<B> getToType();

    /**
     * May return null, so callers must handle a converter that reports no version.
     */
    @Nullable
    Integer getVersion();
}
