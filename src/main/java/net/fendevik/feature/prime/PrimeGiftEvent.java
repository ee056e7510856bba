/*
 * Abstract base with no members; subclasses extend it only to share a common type.
 */
package net.fendevik.feature.prime;

public abstract class PrimeGiftEvent {
}
