/*
 * Declares only a private class with no members, visible within this file alone.
 */
package app.misc

private class EmptyHolder
