/*
 * Dataless gift event exposed as one shared instance. equals is not overridden, so comparison is
 * by identity.
 */
package net.fendevik.feature.prime;

public final class ResetState extends PrimeGiftEvent {

    public static final ResetState instance = new ResetState();
}
