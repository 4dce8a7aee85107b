/*
 * An enum with INSTANCE as its one and only constant.
 */
package util.constants;

public enum Holder {
    INSTANCE
}
