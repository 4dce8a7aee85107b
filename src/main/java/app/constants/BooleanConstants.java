/*
 * Holds Boolean constants; DEFAULT_FLAG and ALIAS_FLAG both resolve to Boolean.TRUE through
 * TRUE_FLAG.
 */
package app.constants;

public final class BooleanConstants {
    public static final Boolean FALSE_FLAG = Boolean.FALSE;
    public static final Boolean TRUE_FLAG = Boolean.TRUE;
    public static final Boolean DEFAULT_FLAG = TRUE_FLAG;
    public static final Boolean ALIAS_FLAG = DEFAULT_FLAG;
}
