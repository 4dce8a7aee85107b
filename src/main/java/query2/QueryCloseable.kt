/*
 * Counting and selection access that callers release via AutoCloseable close.
 */
package query2

public interface QueryCloseable<T : Any, R> : Countable<T>, AutoCloseable {

    public override fun close()
}
