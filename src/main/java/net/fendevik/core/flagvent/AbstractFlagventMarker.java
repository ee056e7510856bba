/*
 * Declares an empty abstract class with no members of its own.
 */
package net.fendevik.core.flagvent;

public abstract class AbstractFlagventMarker {
}
