/*
 * Marker interface with no members; implementing it adds a type but no behavior.
 */
package net.fendevik.feature.prime;

public interface PrimeEventMarker {
}
