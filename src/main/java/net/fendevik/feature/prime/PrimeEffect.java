/*
 * Empty marker interface; implementers share only the type, not any behaviour.
 */
package net.fendevik.feature.prime;

public interface PrimeEffect {
}
