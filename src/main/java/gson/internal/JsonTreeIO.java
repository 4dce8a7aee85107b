package gson.internal;

import c7.JsonElement;
import c7.JsonNull;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.MalformedJsonException;
import h7.JsonReader;
import h7.JsonWriter;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

/**
 * Reads and writes JSON parse trees.
 */

public final class JsonTreeIO {
  /**
   * Reads the next JSON value from the reader as a parse tree.
   *
   * @param reader the source of the JSON text
   * @return a parse tree of {@link JsonElement}s, or {@link JsonNull#INSTANCE} for an empty document
   * @throws com.google.gson.JsonSyntaxException If the text is not valid JSON
   */
  public static JsonElement parse(JsonReader reader) throws JsonParseException {
    // Tells an empty document apart from one that ends partway through a value.
    boolean isEmpty = true;
    try {
      // Peek throws EOFException on empty input before isEmpty is cleared, so that case returns
      // JsonNull instead of failing.
      reader.peek();
      isEmpty = false;
      return TypeAdapters.JSON_ELEMENT.read(reader);
    } catch (EOFException e) {
      // The end of input was reached before any value: the document is empty
      if (!isEmpty) {
        // The input ended after a value had started, so the text is truncated rather than empty.
        throw new JsonSyntaxException(e);
      }
      return JsonNull.INSTANCE;
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      // A numeric token that cannot be parsed is reported as a syntax error, not as an I/O error.
      throw new JsonSyntaxException(e);
    }
  }

  /**
   * Writes the JSON parse tree produced by the given {@code JsonElement} to
   * the provided writer.
   *
   * @param jsonElement the JSON parse tree to output to {@code Writer}
   * @param sink the sink to output {@code jsonElement} to
   * @throws IOException if an I/O error occurs on {@code sink}
   */
  public static void write(JsonElement jsonElement, JsonWriter sink) throws IOException {
    TypeAdapters.JSON_ELEMENT.write(sink, jsonElement);
  }

  /**
   * Returns a {@link Writer} over an {@link Appendable}. If the {@code Appendable} is already a Writer,
   * it is returned directly (casted to a Writer). Otherwise a new writer is created that forwards
   * writing operations to the {@code Appendable}.
   */
  public static Writer asWriter(Appendable appendable) {
    // A Writer is returned as it is, so flush and close still reach the underlying stream.
    return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
  }

  private static final class AppendableWriter extends Writer {
    private final Appendable appendable;
    /**
     * One wrapper is reused for every write, so this writer is not safe to use from several
     * threads.
     */
    private final AppendableCharSequence buffer = new AppendableCharSequence();

    AppendableWriter(Appendable appendable) {
      this.appendable = appendable;
    }

    @Override
    public void write(char[] chars, int offset, int length) throws IOException {
      // Points the wrapper at the caller's array instead of copying it; the range passed to append
      // limits what is read.
      buffer.chars = chars;
      appendable.append(buffer, offset, offset + length);
    }

    @Override
    public void write(int c) throws IOException {
      // Only the low 16 bits of the int are kept, as Writer.write(int) specifies.
      appendable.append((char) c);
    }

    @Override
    public void flush() {}

    @Override
    public void close() {}

    /**
     * Implements {@link CharSequence} for the provided array of characters, without copying the
     * array.
     */
    static class AppendableCharSequence implements CharSequence {
      char[] chars;

      @Override
      public char charAt(int index) {
        return chars[index];
      }

      @Override
      public int length() {
        // Gives the whole array length, not the length passed to write, so only the offset range
        // passed to append is meaningful.
        return chars.length;
      }

      @Override
      public CharSequence subSequence(int start, int end) {
        return new String(chars, start, end - start);
      }
    }
  }
}
