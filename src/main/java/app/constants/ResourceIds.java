/*
 * Holds a single compile-time int constant, resId, for other code to share.
 */
package app.constants;

public final class ResourceIds {
    public static final int resId = 2131886570;
}
