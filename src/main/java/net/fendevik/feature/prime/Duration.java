/*
 * Abstract base with no members, shared by the Days and Hours values.
 */
package net.fendevik.feature.prime;

public abstract class Duration {
}
