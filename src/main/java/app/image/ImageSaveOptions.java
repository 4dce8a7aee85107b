/*
 * Carries the settings for writing a Bitmap: target width and height, compression format and
 * quality, directory, file name and a DimensionTriple size, all set by the constructor. Only the
 * source and output Uris can change; they start null and are filled in later through their
 * setters.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageSaveOptions {
    private Bitmap.CompressFormat format;
    private int quality;
    private Uri sourceUri;
    private Uri outputUri;
    private DimensionTriple size;
    private String directory;
    private String fileName;
    private int width;
    private int height;

    /**
     * Nothing is checked here: quality goes in as given, and the width and height ints are stored
     * apart from size, so the constructor does not tie them together.
     */
    public ImageSaveOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory, String fileName, DimensionTriple size) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.size = size;
    }

    public Bitmap.CompressFormat getFormat() {
        return this.format;
    }

    public int getQuality() {
        return this.quality;
    }

    /**
     * Returns null until setSourceUri has been called.
     */
    public Uri getSourceUri() {
        return this.sourceUri;
    }

    /**
     * Returns null until setOutputUri has been called.
     */
    public Uri getOutputUri() {
        return this.outputUri;
    }

    public DimensionTriple getSize() {
        return this.size;
    }

    public String getDirectory() {
        return this.directory;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
    }
}
