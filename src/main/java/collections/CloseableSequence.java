package collections;

import iteration.SequenceIterator;
import java.util.NoSuchElementException;

import javax.annotation.CheckReturnValue;

/**
 * Represents a closeable sequence, which in turn is an {@link Iterable} of elements of type {@code E}.
 * A sequence is closeable so that any resources could be closed when the sequence is no longer in use.
 * 
 * @see SequenceIterator
 * 
 * @param <E> The type of elements in this sequence.
 */
public interface CloseableSequence<E> extends Iterable<E>, AutoCloseable {
	/**
	 * @return an iterator over the content of this sequence.
	 */
	public SequenceIterator<E> iterator();
	
	/**
	 * Closes this sequence.
	 */
	@Override
	public void close();
	
	/**
	 * @return the first element in this sequence.
	 * @throws {@link NoSuchElementException} if this sequence is empty.
	 */
	public @CheckReturnValue E first() throws NoSuchElementException;
	
	/**
	 * @return the last element in this sequence.
	 */
	public @CheckReturnValue E last();
	
	/**
	 * Iterates over the elements between {@code start} and {@code end}.
	 * @param start - the start of the range.
	 * @param end - the end of the range.
	 * @return an iterator over the elements of the range.
	 */
	public SequenceIterator<E> subList(int start, int end);
}
