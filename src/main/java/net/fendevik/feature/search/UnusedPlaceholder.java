/*
 * Declares an empty final class with no fields or methods.
 */
package net.fendevik.feature.search;

public final class UnusedPlaceholder {
}
