/*
 * Declares an empty final class with no fields or methods.
 */
package net.fendevik.core.cache;

public final class NoOpHolder {
}
