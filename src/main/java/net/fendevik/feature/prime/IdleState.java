/*
 * Dataless gift event exposed as one shared instance. equals is not overridden, so comparison is
 * by identity.
 */
package net.fendevik.feature.prime;

public final class IdleState extends PrimeGiftEvent {

    public static final IdleState instance = new IdleState();
}
