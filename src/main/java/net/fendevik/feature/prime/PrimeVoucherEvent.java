/*
 * Abstract base with no members, for voucher event subclasses.
 */
package net.fendevik.feature.prime;

public abstract class PrimeVoucherEvent {
}
