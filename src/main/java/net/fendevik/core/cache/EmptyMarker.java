/*
 * An empty final class with no fields or declared methods.
 */
package net.fendevik.core.cache;

public final class EmptyMarker {
}
