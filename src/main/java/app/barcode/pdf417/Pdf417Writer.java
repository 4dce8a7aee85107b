/*
 * Renders text as a PDF417 barcode in a BitMatrix, behind the ZXing Writer interface. encode
 * rejects any other format, feeds the optional hints into a new encoder and into local margin,
 * error-correction and auto-ECI values, then calls encodeToMatrix. That method runs the encoder,
 * rotates the byte grid when the requested box and the barcode differ in orientation, and picks
 * the largest whole scale that fits. toBitMatrix then copies the grid into a BitMatrix with a
 * margin around it. A new encoder is made on each call, so no state is kept between calls.
 */
package app.barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.nio.charset.Charset;
import java.util.Map;

import t7.BitMatrix;

import z7.Compaction;
import z7.Dimensions;
import z7.e_2;

public final class Pdf417Writer implements Writer {

    /**
     * Expects a rectangular grid indexed [row][column] with at least one row, since bytes[0] is
     * read first. Each side grows by twice the margin: 100 columns and 20 rows with margin 30 give
     * 160 and 80.
     */
    private static BitMatrix toBitMatrix(byte[][] bytes, int margin) {
        BitMatrix matrix = new BitMatrix(bytes[0].length + (margin * 2), bytes.length + (margin * 2));
        matrix.c();
        // Rows are copied bottom-up, inside the margin
        for (int y = matrix.g() - margin - 1, yy = 0; yy < bytes.length; yy++, y--) {
            byte[] row = bytes[yy];
            for (int x = 0; x < bytes[0].length; x++) {
                // Only cells holding exactly 1 reach matrix.j; any other value is skipped.
                if (row[x] == 1) {
                    matrix.j(x + margin, y);
                }
            }
        }
        return matrix;
    }

    /**
     * The unit grid from b(1, 4) is used to measure the barcode, decide rotation and compute the
     * scale. When the scale exceeds 1, a second, larger grid is fetched and the unit grid is
     * dropped.
     */
    private static BitMatrix encodeToMatrix(final e_2 encoder,
                                            final String contents,
                                            final int errorCorrectionLevel,
                                            final int width,
                                            final int height,
                                            final int margin,
                                            final boolean autoEci) throws WriterException {
        encoder.e(contents, errorCorrectionLevel, autoEci);

        byte[][] originalScale = encoder.f().b(1, 4);
        boolean rotated = false;
        // Rotate when the requested orientation differs from the barcode's own
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            // For example, width 400 and height 200 against 20 columns and 100 rows gives false !=
            // true, so the grid becomes 100 columns by 20 rows.
            originalScale = rotateClockwise(originalScale);
            rotated = true;
        }

        // Integer division against the already-rotated grid. With width 400, height 200 and 100 by
        // 20, the scale is min(4, 10) = 4. A box smaller than the grid gives 0, and the unit grid
        // is returned larger than requested.
        int scaleFactor = Math.min(width / originalScale[0].length, height / originalScale.length);
        if (scaleFactor > 1) {
            // Keeps the second argument at four times the first, as in the unit call (1, 4).
            int bellyButtonScaleFactor = scaleFactor * 4;
            final byte[][] scaledBytes = encoder.f().b(
                    scaleFactor,
                    bellyButtonScaleFactor
            );
            // The scaled grid comes fresh from the encoder, not from the rotated copy, so it gets
            // the same rotation here.
            return toBitMatrix(rotated ? rotateClockwise(scaledBytes) : scaledBytes, margin);
        }
        return toBitMatrix(originalScale, margin);
    }

    /**
     * Builds a new array in which cell [i][j] moves to [j][rows - 1 - i]. A 2-row by 3-column grid
     * becomes 3 by 2, and its top-left cell lands at row 0, column 1.
     */
    private static byte[][] rotateClockwise(byte[][] matrix) {
        byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            int to = matrix.length - i - 1;
            for (int j = 0; j < matrix[0].length; j++) {
                rotatedMatrix[j][to] = matrix[i][j];
            }
        }
        return rotatedMatrix;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        e_2 encoder = new e_2();
        // These defaults hold when hints is null or lacks the key.
        int margin = 30;
        int errorCorrectionLevel = 2;
        boolean autoEci = false;

        // Values are read through toString, so strings or typed values both work, but a key mapped
        // to null throws NullPointerException. Unknown Compaction names, non-numeric margin or
        // level, and unknown charsets throw, and parseBoolean treats anything but "true" as false.
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.h(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.i(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This value is cast rather than parsed, so it must be a Dimensions instance.
                final Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.j(
                        dimensions.a(),
                        dimensions.c(),
                        dimensions.b(),
                        dimensions.d()
                );
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.k(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_AUTO_ECI)) {
                autoEci = Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_AUTO_ECI).toString());
            }
        }

        // Every encoder setting above is applied before encodeToMatrix calls encoder.e.
        return encodeToMatrix(encoder, contents, errorCorrectionLevel, width, height, margin, autoEci);
    }
}
