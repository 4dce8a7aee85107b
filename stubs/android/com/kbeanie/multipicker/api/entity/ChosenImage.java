// Stand-in for the kbeanie multipicker library's ChosenImage (no registry serves the library): a picked or
// photographed image copied into the app's files. Only the members the app reads.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage {

    private final String originalPath;
    private final long size;

    public ChosenImage(String originalPath, long size) {
        this.originalPath = originalPath;
        this.size = size;
    }

    /** Path of the image file the app may read. */
    public String getOriginalPath() {
        return originalPath;
    }

    /** Its size in bytes. */
    public long getSize() {
        return size;
    }
}
