/*
 * Declares an empty final class with no fields or methods.
 */
package net.fendevik.core.flagvent;

public final class EmptyFlagventHolder {
}
