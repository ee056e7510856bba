/*
 * Declares an empty abstract class that can only be subclassed, never instantiated.
 */
package net.fendevik.feature.search;

public abstract class AbstractPlaceholder {
}
